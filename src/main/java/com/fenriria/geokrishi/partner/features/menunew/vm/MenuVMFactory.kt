/*
 * Creates MenuVM for a ViewModelProvider, passing the stored application cast to MainApplication
 * along with the repository.
 */
package com.fenriria.geokrishi.partner.features.menunew.vm

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.repository.CommonRepository

class MenuVMFactory(var application: Application,
                             var repository: CommonRepository
):ViewModelProvider.Factory{
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This test passes for MenuVM itself or for any supertype of MenuVM.
        if(modelClass.isAssignableFrom(MenuVM::class.java)) {
            // The cast requires the application to be a MainApplication instance; otherwise it
            // throws ClassCastException.
            return MenuVM(
                application as MainApplication,
                repository
            ) as T
        }
        // Requests for any other view model class are rejected here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
