/*
 * Creates ProfileVm instances for ViewModelProvider. It casts the supplied Application to
 * MainApplication and passes the repository through unchanged. It accepts a requested class only
 * when that class is ProfileVm or a supertype of it, and rejects anything else with
 * IllegalArgumentException.
 */
package com.fenriria.geokrishi.partner.features.palika.profile.vm

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.repository.CommonRepository

class ProfileVmFactory(
    var application: Application,
    var repository: CommonRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ProfileVm::class.java)) {
            return ProfileVm(
                application as MainApplication,
                repository
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
