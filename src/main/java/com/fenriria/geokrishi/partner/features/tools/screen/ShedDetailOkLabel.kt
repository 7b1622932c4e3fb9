/*
 * Draws the OK button label from the ok string resource, at 24sp when expanded and 18sp otherwise,
 * inside the RowScope that the Button content passes in.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.fenriria.geokrishi.partner.R

internal class ShedDetailOkLabel(
	private val context: Context,
	private val isExpanded: Boolean,
) {
	@Composable
	operator fun invoke(scope: RowScope) {
		val text = context.getString(
			R.string.ok
		)

		Text(
			text = text,
			fontSize = if (isExpanded) 24.sp else 18.sp
		)
	}
}
