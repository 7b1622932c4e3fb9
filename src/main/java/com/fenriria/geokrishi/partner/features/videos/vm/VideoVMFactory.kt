/*
 * Factory that lets the ViewModel provider build VideoVM from the application and repository
 * passed in here; it supports only that class.
 */
package com.fenriria.geokrishi.partner.features.videos.vm

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.repository.CommonRepository

class VideoVMFactory(application: Application, repository: CommonRepository) :
    ViewModelProvider.Factory {

    var application: Application = application
    var repository: CommonRepository = repository


    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts VideoVM or any supertype of it.
        return if (modelClass.isAssignableFrom(VideoVM::class.java)) {
            // The application must be a MainApplication, or this cast throws a ClassCastException.
            VideoVM(
                this.application as MainApplication, repository
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
