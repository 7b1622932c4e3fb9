/*
 * Composes the grand total row of the shed table. The row holds a fixed label, an empty cell, and
 * then the internal and external totals read from the two refs. ShedTotals creates a
 * ShedDetailTotalsRowItem and invokes it with the current lazy item scope. Because the refs are
 * read during composition, the row shows the totals as they stand when this item composes.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenriria.geokrishi.partner.features.common.TableCell
import kotlin.jvm.internal.Ref

internal class ShedDetailTotalsRowItem(
	private val column1Weight: Float,
	private val column2Weight: Float,
	private val totalInternalArea: Ref.DoubleRef,
	private val totalExternalArea: Ref.DoubleRef,
) {
	@Composable
	operator fun invoke(scope: LazyItemScope) {
		val modifier = Modifier
			.fillMaxWidth()
			.padding(
				start = 16.dp,
				top = 0.dp,
				end = 16.dp,
				bottom = 10.dp
			)

		Row(
			modifier = modifier,
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.Top,
		) {
			TableCell(
				"कुल जम्मा",
				column1Weight
			)
			// The three cells after the label all use column2Weight, and this one has no text.
			TableCell(
				"",
				column2Weight
			)
			// Totals use Double.toString, so a total of 40 shows as "40.0" with no rounding.
			TableCell(
				totalInternalArea.element.toString(),
				column2Weight
			)
			TableCell(
				totalExternalArea.element.toString(),
				column2Weight
			)
		}
	}
}

@Composable
internal fun LazyItemScope.ShedTotals(
	column1Weight: Float,
	column2Weight: Float,
	totalInternalArea: Ref.DoubleRef,
	totalExternalArea: Ref.DoubleRef,
) {
	ShedDetailTotalsRowItem(column1Weight, column2Weight, totalInternalArea, totalExternalArea)(this)
}
