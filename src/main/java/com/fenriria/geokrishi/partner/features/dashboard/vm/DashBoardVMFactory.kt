/*
 * Lets ViewModelProvider build DashBoardVM with an application and a CommonRepository, which a
 * no-argument constructor could not receive.
 */
package com.fenriria.geokrishi.partner.features.dashboard.vm

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.repository.CommonRepository

class DashBoardVMFactory(
    var application: Application,
    var repository: CommonRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(DashBoardVM::class.java)) {
            // The cast requires the passed Application to be a MainApplication, otherwise it
            // throws ClassCastException.
            return DashBoardVM(application as MainApplication, repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")

    }

}
