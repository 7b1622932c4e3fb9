/*
 * Supplies SamuhikBazarVM instances to ViewModelProvider, passing along the application and
 * repository the factory was built with.
 */
package com.fenriria.geokrishi.partner.features.samuhik_bazar.vm

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.repository.CommonRepository

class SamuhikBazarVMFactory(
    var application: Application,
    var repository: CommonRepository,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only SamuhikBazarVM or one of its supertypes is accepted; any other requested class
        // throws.
        if (!modelClass.isAssignableFrom(SamuhikBazarVM::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }

        // The application must be a MainApplication, or this cast throws ClassCastException.
        return SamuhikBazarVM((application as MainApplication), repository) as T
    }
}
