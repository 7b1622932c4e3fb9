/*
 * Builds GovernmentOfficeVM for a ViewModelProvider, handing it the application and repository
 * given to the factory.
 */
package com.fenriria.geokrishi.partner.features.menunew.govOffice.vm

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.repository.CommonRepository

class GovernmentOfficeVMFactory(
    var application: Application,
    var repository: CommonRepository,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass.isAssignableFrom(GovernmentOfficeVM::class.java)) {
            // The cast throws ClassCastException unless the application passed in is a
            // MainApplication. Requests for any class that GovernmentOfficeVM cannot be assigned
            // to throw IllegalArgumentException instead.
            GovernmentOfficeVM(application as MainApplication, repository) as T
        } else
            throw IllegalArgumentException("Unknown ViewModel class")
}
