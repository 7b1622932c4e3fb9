package com.fenriria.geokrishi.partner.features.common

import androidx.compose.runtime.Composable

/**
 * Dialog body as a composable function object, so a dialog host can take it as its content lambda;
 * it draws DialogMessageBody.
 */
internal class DialogMessageCardContent(
    private val title: String,
    private val dirty: Int,
    private val message: String,
    private val showCancelButton: Boolean,
    private val onClickCancel: () -> Unit,
    private val showOkButton: Boolean,
    private val onClickOK: () -> Unit,
    private val btnCancelTitle: String,
    private val btnOkTitle: String
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // A new DialogMessageBody is built on each recomposition, always with the values fixed
        // when this object was constructed.
        DialogMessageBody(
            title, dirty, message, showCancelButton, onClickCancel,
            showOkButton, onClickOK, btnCancelTitle, btnOkTitle
        ).Content()
    }
}
