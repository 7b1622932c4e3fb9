/*
 * Renders the footer of a shed area list: three label and value rows for the internal total, the
 * external total and their sum, then a centred OK button that closes the dialogues. ShedFooter
 * builds a ShedDetailAreaItem from its arguments and invokes it with its own LazyItemScope. The
 * item reads the two Ref.DoubleRef totals when it composes, so it shows whatever the caller has
 * put into them by then. The button's click is a ShedDetailCloseAction that sets both dialogue
 * flags in the ToolsState from uiState to false.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.tools.state.ToolsState
import kotlin.jvm.internal.Ref

internal class ShedDetailAreaItem(
	private val isExpanded: Boolean,
	private val totalInternalArea: Ref.DoubleRef,
	private val totalExternalArea: Ref.DoubleRef,
	private val context: Context,
	private val uiState: Function0<ToolsState>,
) {
	@Composable
	operator fun invoke(scope: LazyItemScope) {
		// Values are printed with Double.toString and are not rounded, so 12.5 shows as "12.5" and
		// 12 shows as "12.0".
		RowTextComponent(
			isExpanded,
			"खोर भित्र आवश्यक जम्मा क्षेत्रफल(वर्ग मीटर)",
			totalInternalArea.element.toString()
		)

		RowTextComponent(
			isExpanded,
			"खोर वाहिर आंगनको जम्मा क्षेत्रफल(वर्ग मीटर)",
			totalExternalArea.element.toString()
		)

		val text = context.getString(
			R.string.total_area
		)

		// The sum is taken from both refs at composition, so 30.0 internal plus 20.5 external
		// shows "50.5".
		RowTextComponent(
			isExpanded,
			text,
			(totalInternalArea.element + totalExternalArea.element).toString()
		)

		val modifier = Modifier
			.fillMaxWidth()
			.padding(
				top = 10.dp
			)

		Row(
			modifier = modifier,
			horizontalArrangement = Arrangement.Center,
			verticalAlignment = Alignment.Top
		) {
			val shape = RoundedCornerShape(
				50.dp
			)

			// The button takes half the row width, and the Row's centre arrangement centres it;
			// the 50dp corner radius is more than half the 50dp height, so the ends are fully
			// rounded.
			val buttonModifier = Modifier
				.fillMaxWidth(
					0.5f
				)
				.padding(
					10.dp
				)
				.height(
					50.dp
				)

			// Keying remember on uiState keeps one close action across recompositions and makes a
			// new one only when a different lambda is passed.
			val shedDetailCloseAction = remember(uiState) { ShedDetailCloseAction(uiState) }

			Button(
				onClick = shedDetailCloseAction,
				modifier = buttonModifier,
				shape = shape,
				content = {
					ShedDetailOkLabel(
						context,
						isExpanded
					)(this)
				}
			)
		}
	}
}

/**
 * This is the lazy list entry point; it passes this scope on to the item.
 */
@Composable
internal fun LazyItemScope.ShedFooter(
	isExpanded: Boolean,
	totalInternalArea: Ref.DoubleRef,
	dirty: Int,
	totalExternalArea: Ref.DoubleRef,
	context: Context,
	uiState: () -> ToolsState,
) {
	ShedDetailAreaItem(isExpanded, totalInternalArea, totalExternalArea, context, uiState)(this)
}
