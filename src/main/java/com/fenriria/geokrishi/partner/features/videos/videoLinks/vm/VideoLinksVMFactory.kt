/*
 * Builds VideoLinksVM for a ViewModelProvider from the given application and repository; any other
 * requested class throws IllegalArgumentException.
 */
package com.fenriria.geokrishi.partner.features.videos.videoLinks.vm

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.repository.CommonRepository

class VideoLinksVMFactory(
    var application: Application,
    var repository: CommonRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(VideoLinksVM::class.java)) {
            // The cast fails at run time if the Application passed in is not a MainApplication.
            VideoLinksVM(application as MainApplication, repository) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
