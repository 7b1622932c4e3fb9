package com.fenriria.geokrishi.partner

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DebugCl {
    @get:Rule val compose = createComposeRule()

    @Test fun cl() {
        compose.setContent {
            ConstraintLayout(Modifier.fillMaxSize()) {
                val (a, b, c, d) = createRefs()
                Box(Modifier.fillMaxWidth(1f).fillMaxHeight(0.1f).constrainAs(a) {
                    top.linkTo(parent.top); start.linkTo(parent.start); end.linkTo(parent.end)
                    width = Dimension.fillToConstraints; height = Dimension.fillToConstraints
                }) { Text("A") }
                Box(Modifier.fillMaxWidth(0.17f).fillMaxHeight(0.2f).constrainAs(b) {
                    top.linkTo(a.bottom); start.linkTo(parent.start); end.linkTo(parent.end); bottom.linkTo(c.top)
                    width = Dimension.fillToConstraints; height = Dimension.fillToConstraints
                }) { Text("B") }
                Box(Modifier.fillMaxWidth(0.17f).fillMaxHeight(0.2f).constrainAs(c) {
                    top.linkTo(a.bottom); start.linkTo(b.end); end.linkTo(parent.end)
                    width = Dimension.fillToConstraints; height = Dimension.fillToConstraints
                }) { Text("C") }
                Box(Modifier.fillMaxWidth(0.17f).fillMaxHeight(0.2f).constrainAs(d) {
                    top.linkTo(a.bottom); start.linkTo(parent.start); end.linkTo(parent.end)
                }) { Text("D") }
            }
        }
        for (t in listOf("A", "B", "C", "D")) println("BOUNDS $t " + compose.onNodeWithText(t).fetchSemanticsNode().let { it.boundsInRoot.toString() + " size " + it.size })
    }
}
