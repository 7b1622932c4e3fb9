/*
 * Supplies SessionVM instances to a ViewModelProvider, handing each one the stored application and
 * repository; a request for any other ViewModel class ends in an IllegalArgumentException.
 */
package com.fenriria.geokrishi.partner.sharedvm

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.repository.CommonRepository

class SessionVMFactory(var application: Application, var repository: CommonRepository) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SessionVM::class.java)) {
            // The application is cast to MainApplication here, so a plain Application throws
            // ClassCastException only at creation time. The cast to T holds because of the check
            // above.
            return SessionVM(application as MainApplication, repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
