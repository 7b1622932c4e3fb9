/*
 * Composes the pH value heading. It shows phValueError in red, full width with 4dp padding, when
 * that error holds non-empty text, and otherwise shows the fixed heading text.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenriria.geokrishi.partner.features.common.HeadingTextCompo
import com.fenriria.geokrishi.partner.features.tools.state.ToolsState

/**
 * uiState is a lambda, so the current ToolsState is fetched each time the heading composes.
 */
class PhValueHeading(private val uiState: () -> ToolsState) {


    @Composable
    operator fun invoke() {
        // collectAsState makes the heading recompose when the error changes, and both a null and
        // an empty error fall through to the default heading.
        if(uiState().phValueError.collectAsState().value?.isNotEmpty() == true){
            HeadingTextCompo(
                uiState().phValueError.collectAsState().value, 24.sp, Modifier.fillMaxWidth().padding(4.dp), color = Color.Red)
        }else{
            HeadingTextCompo(text = "पी.एच. मान", fontSize = 24.sp, modifier = Modifier)
        }

    }

}
