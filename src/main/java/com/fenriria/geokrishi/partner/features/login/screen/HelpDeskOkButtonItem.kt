/*
 * Composable list-item content that draws an expanded button titled with the ok string resource.
 * Pressing it sets the shared dialog-open flag to false through DismissDialogAction.
 */
package com.fenriria.geokrishi.partner.features.login.screen

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.ButtonCompo

class HelpDeskOkButtonItem(
    private val context: Context,
    private val isDialogMessageOpen: MutableState<Boolean>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // remember keyed on the flag keeps one action instance across recompositions and builds a
        // new one only when a different state object is passed.
        ButtonCompo(
            isExpanded = true,
            title = context.resources.getString(R.string.ok),
            function = remember(isDialogMessageOpen) { DismissDialogAction(isDialogMessageOpen) }
        )
    }

}
