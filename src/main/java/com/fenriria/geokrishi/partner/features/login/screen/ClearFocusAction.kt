/*
 * Keyboard-action callback that clears focus from whichever element holds it, ignoring the action
 * scope it receives.
 */
package com.fenriria.geokrishi.partner.features.login.screen

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class ClearFocusAction(private val focusManager: FocusManager) :
    (KeyboardActionScope) -> Unit {
    override fun invoke(p1: KeyboardActionScope) {
        focusManager.clearFocus()
    }

}
