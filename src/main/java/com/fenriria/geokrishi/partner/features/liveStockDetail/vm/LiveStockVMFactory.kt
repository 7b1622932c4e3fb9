/*
 * Builds LiveStockVM for a ViewModelProvider from the stored application and repository, and
 * throws IllegalArgumentException for any class LiveStockVM is not assignable to.
 */
package com.fenriria.geokrishi.partner.features.liveStockDetail.vm

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.repository.CommonRepository

class LiveStockVMFactory(
    var application: Application,
    var repository: CommonRepository
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LiveStockVM::class.java)) {
            // The cast means an Application that is not a MainApplication throws
            // ClassCastException here.
            return LiveStockVM(application = application as MainApplication, repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
