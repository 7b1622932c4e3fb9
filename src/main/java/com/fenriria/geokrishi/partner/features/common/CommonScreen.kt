/*
 * Lays out a full-screen green screen with a toolbar above a two-pane row: a dark brown left pane
 * and a right pane that takes the rest of the width. Both composables build the same tree. They
 * differ in which ToolBar overload they call, whether one or two NavHostControllers are passed on,
 * and how much height the row and left pane claim. Callers supply both panes and the back handler
 * as lambdas, and isExpanded drives both the toolbar and the left pane width.
 */
package com.fenriria.geokrishi.partner.features.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.fenriria.geokrishi.partner.ui.theme.deepDarkBrown as DeepDarkBrown
import com.fenriria.geokrishi.partner.ui.theme.MediumGreen

/**
 * Variant that forwards a child and a parent controller to ToolBar. Its row and left pane only
 * fill width, so their height follows their content.
 */
@Composable
fun CommonScreenTopBarLeftAndRightScreenWithNavGraph(
    title: String,
    childNavController: NavHostController,
    isExpanded: Boolean,
    parentNavController: NavHostController,
    rightScreen: @Composable () -> Unit,
    leftScreen: @Composable () -> Unit,
    onBackPressed: () -> Unit,
) {
    Box(
        Modifier
            .fillMaxSize()
            .background(MediumGreen), contentAlignment = Alignment.TopStart
    ) {


        Column(
            Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ToolBar(
                title,
                childNavController,
                isExpanded,
                parentNavController,
                onBackPressed
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                Arrangement.Start,
                Alignment.Top
            ) {
                // Row measures children in order, so this box takes its fraction of the full width
                // first. On a 1000dp-wide screen that is 200dp when isExpanded is true and 300dp
                // otherwise.
                Box(
                    modifier = Modifier
                        .background(DeepDarkBrown)
                        .fillMaxWidth(if (isExpanded) 0.2f else 0.3f),
                    contentAlignment = Alignment.Center,
                ) {
                    leftScreen()
                }
                // fillMaxWidth(1f) applies to the width left after the left pane, so this box gets
                // 800dp or 700dp in the example above.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(1f),
                    contentAlignment = Alignment.Center,
                ) {
                    rightScreen()
                }
            }


        }
    }
}

/**
 * Single-controller variant. isExpanded defaults to true, which gives the narrower 20% left pane.
 */
@Composable
fun CommonScreenTopBarLeftAndRightScreen(
    title: String,
    navController: NavHostController,
    isExpanded: Boolean = true,
    rightScreen: @Composable () -> Unit,
    leftScreen: @Composable () -> Unit,
    onBackPressed: () -> Unit,
) {
    Box(
        Modifier
            .fillMaxSize()
            .background(MediumGreen), contentAlignment = Alignment.TopStart
    ) {
        Column(
            Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ToolBar(
                title,
                isExpanded,
                navController,
                onBackPressed
            )
            // fillMaxSize here, together with fillMaxHeight on the left box, stretches the brown
            // pane down to the bottom of the screen below the toolbar.
            Row(
                modifier = Modifier.fillMaxSize(),
                Arrangement.Start,
                Alignment.Top
            ) {
                Box(
                    modifier = Modifier
                        .background(DeepDarkBrown)
                        .fillMaxWidth(if (isExpanded) 0.2f else 0.3f)
                        .fillMaxHeight(1f),
                    contentAlignment = Alignment.Center,
                ) {
                    leftScreen()
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth(1f),
                    contentAlignment = Alignment.Center,
                ) {
                    rightScreen()
                }
            }

        }
    }
}

@Preview
@Composable
fun PreviewCommonScreenTopBarLeftAndRightScreen() {
    // One controller is passed as both child and parent, which is enough for the preview to
    // render.
    val navController = rememberNavController()
    CommonScreenTopBarLeftAndRightScreenWithNavGraph(
        title = "Hello world",
        childNavController = navController,
        isExpanded = true,
        parentNavController = navController,
        rightScreen = { },
        leftScreen = { },
        onBackPressed = { },
    )

}
