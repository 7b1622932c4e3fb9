/*
 * When run as a keyboard action, clears focus through the given FocusManager; the
 * KeyboardActionScope argument goes unused.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class AreaDoneAction(private val localFocusManager: FocusManager) : (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardScope: KeyboardActionScope) {
        localFocusManager.clearFocus()
    }

}
