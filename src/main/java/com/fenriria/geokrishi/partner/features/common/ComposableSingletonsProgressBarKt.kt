package com.fenriria.geokrishi.partner.features.common

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletonsProgressBarKt {
  /**
   * The progress bar is always shown here, because true is passed as a fixed value.
   */
  internal val progressBarShown: @Composable () -> Unit =
    composableLambdaInstance(-39333803, false, @Composable {
      ShowProgressBar(true)
    }) as @Composable () -> Unit

  /**
   * This must stay declared after progressBarShown, which it reads as the Surface content when the object
   * initialises.
   */
  internal val progressBarOnSurface: @Composable () -> Unit =
    composableLambdaInstance(-2054191847, false, @Composable {
      Surface(content = progressBarShown)
    }) as @Composable () -> Unit
}
