package com.fenriria.geokrishi.partner.features.farmerLocation.vm

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.repository.CommonRepository

class LocationVMFactory(
    var application: Application,
    var repository: CommonRepository
) : ViewModelProvider.Factory {
    /**
     * Creates a new instance of the given `Class`.
     *
     * @param modelClass a `Class` whose instance is requested
     * @return a newly created ViewModel
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any class that LocationVM can be assigned to is accepted, including its supertypes.
        if (modelClass.isAssignableFrom(LocationVM::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LocationVM(
                application = application as MainApplication,
                geoKrishiRepository = repository
            ) as T}
        // Any class outside that check is rejected.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
