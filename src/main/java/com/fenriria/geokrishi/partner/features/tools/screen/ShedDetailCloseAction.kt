package com.fenriria.geokrishi.partner.features.tools.screen

import com.fenriria.geokrishi.partner.features.tools.state.ToolsState

// Hides both the shed detail dialogue and the shed dialogue.
internal class ShedDetailCloseAction(
	private val uiState: Function0<ToolsState>,
) : Function0<Unit> {
	/**
	 * Both flags are cleared so the shed dialogue closes along with its detail view.
	 */
	override fun invoke() {
		// uiState is called again for each flag, so each write goes to whatever state it returns
		// at that moment.
		uiState().isShowShedDetailDialogue.value = false
		uiState().isShowShedDialogue.value = false
	}
}
