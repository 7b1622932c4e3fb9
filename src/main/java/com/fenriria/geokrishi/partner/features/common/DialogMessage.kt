/*
 * Shows a modal message dialog with a title, a message and up to two text buttons, composed only
 * while a caller-owned MutableState<Boolean> is true. Both public overloads build the same Dialog
 * and Surface and pass their arguments unchanged to DialogMessageBody, which lays out the text and
 * buttons. Back press sets the state to false; tapping outside does not. The buttons only run the
 * caller's callbacks and never reset the state, so a callback must set it to false for the dialog
 * to close.
 */
package com.fenriria.geokrishi.partner.features.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavHostController
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.utils.Logger

/**
 * Default title and button labels are read from string resources during composition, so they
 * follow the current locale; message defaults to an empty string.
 */
@Composable
fun DialogMessage(
    isDialogMessageOpen: MutableState<Boolean>, navHostController: NavHostController,
    title: String = stringResource(id = R.string.message),
    message: String = "",
    btnOkTitle: String = stringResource(id = R.string.ok),
    onClickOK: () -> Unit,
    showOkButton: Boolean = true,
    btnCancelTitle: String = stringResource(id = R.string.cancel),
    onClickCancel: () -> Unit,
    showCancelButton: Boolean = true,
) {
    // Setting the state to false removes the Dialog on the next recomposition, and setting it to
    // true shows it again with the same arguments.
    if (isDialogMessageOpen.value) {
        // With dismissOnClickOutside off, only a back press triggers onDismissRequest;
        // usePlatformDefaultWidth off lets the surface size itself to its content.
        Dialog(
            onDismissRequest = { isDialogMessageOpen.value = false },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false
            )
        ) {
            // wrapContentSize with 16dp padding keeps the white rounded surface as small as its
            // text and buttons, with a margin from the window edges.
            Surface(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(16.dp),
                shape = RoundedCornerShape(5.dp),
                color = Color.White
            ) {
                DialogMessageBody(
                    title,
                    message,
                    showCancelButton,
                    onClickCancel,
                    showOkButton,
                    onClickOK,
                    btnCancelTitle,
                    btnOkTitle
                )
            }
        }
    }
}

/**
 * Behaves like the overload above, for callers without a navigation controller.
 */
@Composable
fun DialogMessage(
    isDialogMessageOpen: MutableState<Boolean>,
    title: String = stringResource(id = R.string.message),
    message: String = "",
    btnOkTitle: String = stringResource(id = R.string.ok),
    onClickOK: () -> Unit,
    showOkButton: Boolean = true,
    btnCancelTitle: String = stringResource(id = R.string.cancel),
    onClickCancel: () -> Unit,
    showCancelButton: Boolean = true,
) {
    if (isDialogMessageOpen.value) {
        Dialog(
            onDismissRequest = { isDialogMessageOpen.value = false },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false
            )
        ) {
            Surface(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(16.dp),
                shape = RoundedCornerShape(5.dp),
                color = Color.White
            ) {
                DialogMessageBody(
                    title,
                    message,
                    showCancelButton,
                    onClickCancel,
                    showOkButton,
                    onClickOK,
                    btnCancelTitle,
                    btnOkTitle
                )
            }
        }
    }
}

// Title, message and the optional cancel / OK buttons shown inside the dialog surface.
@Composable
private fun DialogMessageBody(
    title: String,
    message: String,
    showCancelButton: Boolean,
    onClickCancel: () -> Unit,
    showOkButton: Boolean,
    onClickOK: () -> Unit,
    btnCancelTitle: String,
    btnOkTitle: String
) {
    Column(modifier = Modifier.padding(16.dp)) {
        Text(text = title)
        // An empty message still takes its 8dp top padding, leaving a gap below the title.
        Text(text = message, modifier = Modifier.padding(top = 8.dp))
        // Arrangement.End pushes the buttons to the right, Cancel first; if both are hidden the
        // row is empty and only back press can close the dialog.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End
        ) {
            if (showCancelButton) {
                TextButton(onClick = {
                    Logger.log(" Inside Success OK")
                    onClickCancel()
                }) {
                    Text(text = btnCancelTitle)
                }
            }
            if (showOkButton) {
                // onClickOK runs as given, with no logging or state change, so the caller decides
                // whether the dialog closes.
                TextButton(onClick = onClickOK) {
                    Text(text = btnOkTitle)
                }
            }
        }
    }
}
