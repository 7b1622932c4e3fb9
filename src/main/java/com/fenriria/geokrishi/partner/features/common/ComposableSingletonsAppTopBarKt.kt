/*
 * Holds shared composable lambdas for a top bar: two back-arrow icons, two white app-logo icons
 * and two row-scoped lambdas that each place one logo icon inside a padded IconButton. Each value
 * is built once by composableLambdaInstance when the object initialises and is then reused by
 * every caller. lambda_3 shows lambda_2 and lambda_6 shows lambda_5; each reads its logo lambda as
 * button content only when it is composed.
 */
package com.fenriria.geokrishi.partner.features.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenriria.geokrishi.partner.R

internal object ComposableSingletonsAppTopBarKt {
  internal val lambda_1: @Composable () -> Unit =
    composableLambdaInstance(626900027, false, @Composable {
      // With contentDescription null, accessibility services get no label for this arrow.
      Icon(
        imageVector = Icons.Filled.ArrowBack,
        contentDescription = null,
      )
    }) as @Composable () -> Unit

  internal val lambda_2: @Composable () -> Unit =
    composableLambdaInstance(29552874, false, @Composable {
      // The white tint is applied as a colour filter over the drawable, so the logo draws as a
      // white shape whatever its own colours are.
      Icon(painter = painterResource(id = R.drawable.app_logo), contentDescription = null,
          tint = Color.White)
    }) as @Composable () -> Unit

  /**
   * The RowScope receiver goes unused. It only gives the lambda the type that a row-scoped content
   * parameter expects.
   */
  internal val lambda_3: @Composable RowScope.() -> Unit =
    composableLambdaInstance(-1020314034, false, @Composable { _: RowScope ->
      IconButton(
        onClick = {  },
        modifier = Modifier.padding(end = 16.dp),
        content = lambda_2,
      )
    }) as @Composable RowScope.() -> Unit

  internal val lambda_4: @Composable () -> Unit =
    composableLambdaInstance(909046518, false, @Composable {
      Icon(
        imageVector = Icons.Filled.ArrowBack,
        contentDescription = null,
      )
    }) as @Composable () -> Unit

  internal val lambda_5: @Composable () -> Unit =
    composableLambdaInstance(1705264485, false, @Composable {
      Icon(painter = painterResource(id = R.drawable.app_logo), contentDescription = null,
          tint = Color.White)
    }) as @Composable () -> Unit

  internal val lambda_6: @Composable RowScope.() -> Unit =
    composableLambdaInstance(1752032201, false, @Composable { _: RowScope ->
      IconButton(
        onClick = {  },
        modifier = Modifier.padding(end = 16.dp),
        content = lambda_5,
      )
    }) as @Composable RowScope.() -> Unit
}
