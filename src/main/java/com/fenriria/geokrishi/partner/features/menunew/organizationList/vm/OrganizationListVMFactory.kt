/*
 * Builds OrganizationListVM for a ViewModelProvider, casting the stored Application to
 * MainApplication. A request for any other class throws IllegalArgumentException.
 */
package com.fenriria.geokrishi.partner.features.menunew.organizationList.vm

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.repository.CommonRepository

class OrganizationListVMFactory(var application: Application, var repository: CommonRepository):ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(OrganizationListVM::class.java)){
            // This unchecked cast holds because the isAssignableFrom check has just passed.
            @Suppress("UNCHECKED_CAST")
            return OrganizationListVM(application as MainApplication, repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
