/*
 * Factory that lets ViewModelProvider build FilterGovernmentOfficeVM with the application and
 * repository it needs; a request for any other ViewModel class throws IllegalArgumentException.
 */
package com.fenriria.geokrishi.partner.features.menunew.govOfficeFilter.vm

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.repository.CommonRepository

class FilterGovernmentOfficeVMFactory(
    var application: Application,
    var repository: CommonRepository
) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(FilterGovernmentOfficeVM::class.java)) {
            // The application must be a MainApplication, or this cast throws ClassCastException.
            return FilterGovernmentOfficeVM(
                application as MainApplication,
                repository
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
