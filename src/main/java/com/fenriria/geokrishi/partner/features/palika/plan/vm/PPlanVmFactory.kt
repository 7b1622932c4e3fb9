/*
 * Builds PPlanVm for a ViewModelProvider from the stored application and repository. A request for
 * any other class throws IllegalArgumentException.
 */
package com.fenriria.geokrishi.partner.features.palika.plan.vm

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.repository.CommonRepository

class PPlanVmFactory(var application: Application, var repository: CommonRepository) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PPlanVm::class.java)) {
            // The application is cast to MainApplication, so any other Application type throws
            // ClassCastException here.
            return PPlanVm(application = application as MainApplication, repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")

    }
}
