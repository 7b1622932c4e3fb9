/*
 * Callback that closes a dialog by setting the shared open flag to false, so readers of the flag
 * recompose.
 */
package com.fenriria.geokrishi.partner.features.login.screen

import androidx.compose.runtime.MutableState

class DismissDialogAction(private val isDialogMessageOpen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isDialogMessageOpen.value = false
    }
}
