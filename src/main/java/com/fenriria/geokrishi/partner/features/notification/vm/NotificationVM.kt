/*
 * Builds the notification paging flow, along with the factory that constructs its view model.
 */
package com.fenriria.geokrishi.partner.features.notification.vm

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.fenriria.geokrishi.partner.repository.CommonRepository

/**
 * Pages through the user's notifications.
 */
class NotificationVM(val repository: CommonRepository) : ViewModel() {
    /**
     * Pages hold 10 items, without placeholders. The factory returns a fresh PagingSource each
     * time, which Paging needs on every refresh, and cachedIn keeps loaded pages for the view
     * model's lifetime.
     */
    val notifications = Pager(
        PagingConfig(pageSize = 10, enablePlaceholders = false),
        pagingSourceFactory = { repository.getAllNotification() }
    ).flow.cachedIn(viewModelScope)
}

class NotificationVMFactory(var application: Application, var repository: CommonRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any class not assignable from NotificationVM throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(NotificationVM::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return NotificationVM(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
