/*
 * A function usable as a keyboard action; each call ignores its KeyboardActionScope and clears
 * focus through the supplied FocusManager.
 */
package com.fenriria.geokrishi.partner.features.farmers_list.screen

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class SearchFarmerClearFocusAction(private val focusManager: FocusManager) :
    (KeyboardActionScope) -> Unit {

    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus()
    }
}
