/*
 * Lets ViewModelProvider build FarmerListVM with the supplied repository, casting the supplied
 * Application to MainApplication.
 */
package com.fenriria.geokrishi.partner.features.farmers_list.vm

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.repository.CommonRepository

class FarmerListVMFactory(
    var application: Application,
    var repository: CommonRepository
): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any request FarmerListVM can satisfy is accepted. Every other class throws
        // IllegalArgumentException, and an Application that is not a MainApplication fails the
        // cast.
        if (modelClass.isAssignableFrom(FarmerListVM::class.java)) {
            return FarmerListVM(
                application as MainApplication,
                repository
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
