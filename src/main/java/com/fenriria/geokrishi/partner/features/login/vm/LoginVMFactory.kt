/*
 * Builds LoginVm instances for ViewModelProvider from the application and CommonRepository it
 * holds, and rejects every other requested view model class.
 */
package com.fenriria.geokrishi.partner.features.login.vm

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.repository.CommonRepository

class LoginVMFactory(var application: Application, var repository: CommonRepository) :ViewModelProvider.Factory
 {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if(modelClass.isAssignableFrom(LoginVm::class.java)){
            // The held application must be a MainApplication, or this cast throws
            // ClassCastException.
            return LoginVm(application as MainApplication, repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
