/*
 * Keyboard-action callback that moves focus to the focusable element below the current one, so a
 * keyboard action can step between fields.
 */
package com.fenriria.geokrishi.partner.features.login.screen

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class MoveFocusDownAction(private val focusManager: FocusManager) :
    (KeyboardActionScope) -> Unit {
    override fun invoke(p1: KeyboardActionScope) {
        focusManager.moveFocus(FocusDirection.Down)
    }

}
