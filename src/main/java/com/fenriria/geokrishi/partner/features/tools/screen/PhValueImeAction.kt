/*
 * Keyboard action callback that ignores its scope and just clears focus through the supplied
 * FocusManager.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

internal class PhValueImeAction(private val localFocusManager: FocusManager) : (KeyboardActionScope) -> Unit{
    override fun invoke(scope: KeyboardActionScope) {
        localFocusManager.clearFocus()
    }
}
