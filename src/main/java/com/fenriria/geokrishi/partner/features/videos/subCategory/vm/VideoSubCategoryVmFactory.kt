/*
 * Supplies ViewModelProvider with a VideoSubCategoryVM built from the held application and
 * repository, and throws for any other requested class.
 */
package com.fenriria.geokrishi.partner.features.videos.subCategory.vm

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.repository.CommonRepository

class VideoSubCategoryVmFactory(
    var application: Application,
    var repository: CommonRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(VideoSubCategoryVM::class.java)) {
            // The cast throws ClassCastException when the application is not a MainApplication.
            return VideoSubCategoryVM(application as MainApplication, repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
