/*
 * Builds ToolVM instances for ViewModelProvider from the held application and repository, and
 * rejects any other requested class with IllegalArgumentException.
 */
package com.fenriria.geokrishi.partner.features.tools.vm

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.repository.CommonRepository

class ToolVMFactory (
    var application: Application,
    var repository: CommonRepository
    ) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ToolVM::class.java))
            // The application must be a MainApplication at runtime, or this cast throws
            // ClassCastException.
            return ToolVM(application as MainApplication, repository) as T
            else
                throw IllegalArgumentException("Unknown ViewModel class")
            }

}
