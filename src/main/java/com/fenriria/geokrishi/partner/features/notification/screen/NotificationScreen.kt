/*
 * Lists notifications as cards inside a scaffold with a toolbar. The items come from the view
 * model's paging flow, collected into LazyPagingItems. Reading an index lets the pager load
 * further pages near the end, and LazyPagingItemsApply handles the load states with a retry.
 */
package com.fenriria.geokrishi.partner.features.notification.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.paging.compose.collectAsLazyPagingItems
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.HeadingTextCompo
import com.fenriria.geokrishi.partner.features.common.LazyPagingItemsApply
import com.fenriria.geokrishi.partner.features.common.NormalTextCompo
import com.fenriria.geokrishi.partner.features.common.ToolBar
import com.fenriria.geokrishi.partner.features.notification.vm.NotificationVM
import com.fenriria.geokrishi.partner.utils.CustomFontSize

/**
 * The notifications the server holds for the user, a page at a time.
 */
@Composable
fun NotificationScreen(navController: NavHostController, viewModel: NotificationVM, isExpanded: Boolean) {
    val notifications = viewModel.notifications.collectAsLazyPagingItems()
    // The toolbar's trailing lambda is empty, so its action does nothing here.
    Scaffold(topBar = {
        ToolBar(stringResource(R.string.notice), isExpanded, navController) {}
    }) { values ->
        LazyColumn(Modifier.fillMaxSize().padding(values).padding(16.dp)) {
            // itemCount counts only loaded items, because the pager disables placeholders. A null
            // item is skipped, but itemSpacer is still called for its index.
            items(notifications.itemCount) { index ->
                notifications[index]?.let { notification ->
                    Card(Modifier.fillMaxWidth(), elevation = 4.dp) {
                        Column(Modifier.padding(12.dp)) {
                            // A missing title, body or date shows as empty text rather than
                            // failing.
                            HeadingTextCompo(notification.title.orEmpty(), CustomFontSize.mediumFontSize(isExpanded))
                            NormalTextCompo(notification.body.orEmpty(), Modifier.padding(horizontal = 8.dp))
                            NormalTextCompo(notification.date.orEmpty(), Modifier.padding(horizontal = 8.dp))
                        }
                    }
                }
                ComposableSingletonsNotificationScreenKt.itemSpacer(this)
            }
        }
        // Its retry callback re-runs failed page loads through notifications.retry().
        LazyPagingItemsApply(navHostController = navController, items = notifications) { notifications.retry() }
    }
}
