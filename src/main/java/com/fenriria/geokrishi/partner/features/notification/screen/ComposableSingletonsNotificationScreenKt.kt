package com.fenriria.geokrishi.partner.features.notification.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The object is reached only through itemSpacer as a list item, so nothing in this file refers to it
 * directly.
 */
@Suppress("unused")
internal object ComposableSingletonsNotificationScreenKt {
    // List item that only adds vertical spacing
    internal var itemSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(10.dp))
    }
}
