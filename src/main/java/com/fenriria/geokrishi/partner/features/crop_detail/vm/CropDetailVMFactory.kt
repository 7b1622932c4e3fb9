/*
 * Builds CropDetailVM for a ViewModelProvider, passing in the application and the shared
 * CommonRepository. The factory can create no other view model class.
 */
package com.fenriria.geokrishi.partner.features.crop_detail.vm

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.repository.CommonRepository

class CropDetailVMFactory(
    var application: Application,
    var repository: CommonRepository
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matches CropDetailVM or any supertype of it. The cast to MainApplication throws
        // ClassCastException if the given application is of another type.
        if (modelClass.isAssignableFrom(CropDetailVM::class.java)) {
            return CropDetailVM(application as MainApplication, repository) as T
        }
        // Any other requested class fails here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
