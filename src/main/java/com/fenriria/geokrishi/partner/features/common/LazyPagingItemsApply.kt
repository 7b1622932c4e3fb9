/*
 * Turns a paging list's load state into what the screen shows: a full-screen progress view during
 * the first load or a refresh, and an error view with a retry action when that refresh fails.
 * Branches are checked in order, so a running refresh wins over any append state, and append
 * loading and append errors are only logged.
 */
package com.fenriria.geokrishi.partner.features.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.utils.Logger

@Composable
fun <T : Any> LazyPagingItemsApply(
    loadingMessage: String = stringResource(R.string.please_wait),
    navHostController: NavHostController,
    items: LazyPagingItems<T>?,
    onHandleError: () -> Unit
) {

    // Null items renders nothing.
    items?.let {
        val loadState = it.loadState
        if (loadState.refresh is LoadState.Loading) {
            Logger.log("ONLoadingRefresh")
            ProgressScreen(
                navHostController = navHostController,
                message = loadingMessage
            )
        } else if (loadState.append is LoadState.Loading) {
            // Next page is loading; nothing is shown for this state
            Logger.log("ONLoadingAppend")
        } else if (loadState.refresh is LoadState.Error) {
            Logger.log("ONLoadingRefreshError")
            // When several states have errors, a prepend or append error supplies the message
            // ahead of the refresh error.
            val e = loadState.prepend as? LoadState.Error
                ?: loadState.append as? LoadState.Error
                ?: loadState.refresh as? LoadState.Error
            e?.let { error ->
                ErrorCompo(error.error.localizedMessage, "पुन: प्रयास गर्नुहोस्", { onHandleError() })
            }
        } else if (loadState.append is LoadState.Error) {
            Logger.log("ONLoadingAppendError")
        }
    }

}
