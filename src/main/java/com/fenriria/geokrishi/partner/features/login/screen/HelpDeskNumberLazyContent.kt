/*
 * Fills a LazyListScope with the help desk list when invoked as a function. It emits a header item
 * built from the response and context, then one row per contact, then a spacer and an OK button
 * item, in that order. The contact rows take the shared dialog flag only indirectly, since only
 * the OK button item receives it.
 */
package com.fenriria.geokrishi.partner.features.login.screen

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.ImageCompo
import com.fenriria.geokrishi.partner.features.login.model.HelpDeskNumberResponse

/**
 * The contacts list and the full response are passed separately, so rows come from contacts while
 * the header reads the response.
 */
class HelpDeskNumberLazyContent(
    private val contacts: List<HelpDeskNumberResponse.Contact?>?,
    private val helpDeskNumberResponse: HelpDeskNumberResponse?,
    private val context: Context,
    private val isDialogMessageOpen: MutableState<Boolean>,
    private val dirty: Int,
) : Function1<LazyListScope, Unit> {
  override fun invoke(scope: LazyListScope) {
    scope.item() {
      HelpDeskNumberItem(helpDeskNumberResponse, context)(this)
    }
    val items = contacts
    // A null or empty contacts list adds no rows, but the header, spacer and button items are
    // still added.
    if (items != null && items.isNotEmpty()) {
      // With a null key, rows are keyed by position, so reordering contacts does not preserve each
      // row's state.
      scope.items(count = items.size, key = null) { index ->
        val contact = items[index]
        Row(
          Modifier.fillMaxWidth().padding(15.dp, 5.dp, 15.dp,
          5.dp), horizontalArrangement =
            Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
          // A null contact or a null name both fall back to the string resource.
          Text(
            text = contact?.name ?: stringResource(id = R.string.help_desk_name),
            modifier = Modifier,
            fontSize = 22.sp,
            textAlign = TextAlign.Start
          )
          Row(horizontalArrangement = Arrangement.Start, verticalAlignment =
                  Alignment.CenterVertically) {
            // Dial intent for this contact, built once per item
            val intent = remember { Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:${contact?.number ?: "9800000000"}")) }
            ImageCompo(
              painter = painterResource(id = R.drawable.ic_call),
              modifier = Modifier.clickable {
                try {
                  // Any exception thrown while running the call action is caught here and ignored.
                  CallHelpDeskAction(context, intent)()
                } catch (e: Exception) {
                }
              }
            )
            // Uses the same fallback number as the dial intent, so the shown and dialled numbers
            // match.
            Text(
              text = contact?.number ?: "9800000000",
              modifier = Modifier,
              fontSize = 22.sp,
              textAlign = TextAlign.Start
            )
          }
        }
      }
    }
    // Added after all contact rows, so the spacer and OK button always end the list.
    scope.item() {
      ComposableSingletonsLoginScreenNewKt.spacerItem(this)
    }
    scope.item() {
      HelpDeskOkButtonItem(
        context = context,
        isDialogMessageOpen = isDialogMessageOpen
      )(this)
    }
  }
}
