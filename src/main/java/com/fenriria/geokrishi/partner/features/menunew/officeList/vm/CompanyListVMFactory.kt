/*
 * Builds CompanyListVM for ViewModelProvider from the application and repository held by the
 * factory.
 */
package com.fenriria.geokrishi.partner.features.menunew.officeList.vm

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.repository.CommonRepository

class CompanyListVMFactory(
    var application: Application,
    var repository: CommonRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CompanyListVM::class.java)) {
            // The cast throws ClassCastException if the Application passed in is not a
            // MainApplication.
            @Suppress("UNCHECKED_CAST")
            return CompanyListVM(application as MainApplication, repository) as T
        }
        // Any other requested ViewModel class is rejected.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
