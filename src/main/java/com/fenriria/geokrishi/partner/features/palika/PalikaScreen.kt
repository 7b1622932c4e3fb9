/*
 * Builds a full-screen Palika page in a ConstraintLayout with a primary-colored, padded
 * background. A full-width toolbar sits at the top, and two equal boxes below it, side by side,
 * hold the plan and profile sections. navController reaches all three children, isExpanded only
 * the two sections, and the screen keeps no state of its own.
 */
package com.fenriria.geokrishi.partner.features.palika

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavHostController
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.ToolBar
import com.fenriria.geokrishi.partner.features.withHilt.home.screen.PalikaProfileSection
import com.fenriria.geokrishi.partner.features.withHilt.home.screen.PaikaPlan
import com.fenriria.geokrishi.partner.ui.theme.primary

@Composable
fun PalikaScreen(navController: NavHostController, isExpanded: Boolean = false) {
    // The context is used only to resolve the toolbar title string.
    val context = LocalContext.current
    ConstraintLayout(

        modifier = Modifier
            .fillMaxHeight(1f)
            .fillMaxWidth(1f)
            .background(primary)
            .padding(10.dp)

    ) {


        // Each child binds one of these references; plan's end is linked to profile's start and
        // profile's start to plan's end, so the two boxes stay side by side.
        val (toolbar,plan,profile) = createRefs()


        Box(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .constrainAs(toolbar) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        )
        {
            // The trailing empty lambda gives ToolBar a callback that does nothing here.
            ToolBar(
                context.getString(R.string.palika),
                true,
                navController,
                {},
            )
        }
        // Fractions apply to the space left after the 10dp padding: on an 800dp-wide screen that
        // is 780dp, so each box is about 132.6dp wide.
        Box(modifier = Modifier
            .fillMaxWidth(.17f)
            .fillMaxHeight(.2f)
            .constrainAs(plan) {
                top.linkTo(toolbar.bottom)
                start.linkTo(parent.start)
                end.linkTo(profile.start)
            }
        )
        {
            PaikaPlan(navController, isExpanded)
        }

        Box(modifier = Modifier
            .fillMaxWidth(.17f)
            .fillMaxHeight(.2f)
            .constrainAs(profile) {
                // Both sections link their tops to the toolbar's bottom, so they begin at the same
                // height.
                top.linkTo(toolbar.bottom)
                start.linkTo(plan.end)
            }
        )
        {
            PalikaProfileSection(navController, isExpanded)
        }


        }
}
