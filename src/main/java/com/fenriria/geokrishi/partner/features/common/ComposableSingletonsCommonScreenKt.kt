/*
 * Holds two shared placeholder panes, each a Text label stretched over all available space on a
 * solid background, built once when the object initialises.
 */
package com.fenriria.geokrishi.partner.features.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal object ComposableSingletonsCommonScreenKt {
  internal val rightScreenPlaceholder: @Composable () -> Unit =
    composableLambdaInstance(-2135838375, false, @Composable {
      // fillMaxSize comes before background, so the cyan covers the full space and not just the
      // text's own bounds.
      Text(
        "Right",
        Modifier.fillMaxSize().background(Color.Cyan)
      )
    }) as @Composable () -> Unit

  /**
   * This is the counterpart of rightScreenPlaceholder, with a white background instead of cyan.
   */
  internal val leftScreenPlaceholder: @Composable () -> Unit =
    composableLambdaInstance(-1899668552, false, @Composable {
      Text(
        "Left",
        Modifier.fillMaxSize().background(Color.White)
      )
    }) as @Composable () -> Unit
}
