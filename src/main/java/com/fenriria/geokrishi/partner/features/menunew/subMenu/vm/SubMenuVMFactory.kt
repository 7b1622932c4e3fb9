/*
 * Builds SubMenuVM for a ViewModelProvider, rejecting any unrelated requested class and casting
 * the stored Application to MainApplication, which must be its real type.
 */
package com.fenriria.geokrishi.partner.features.menunew.subMenu.vm

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.repository.CommonRepository

class SubMenuVMFactory(

    var application: Application,
    var repository: CommonRepository

) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // isAssignableFrom also accepts supertypes of SubMenuVM, such as ViewModel itself.
        if (!modelClass.isAssignableFrom(SubMenuVM::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        return SubMenuVM(
            application as MainApplication,
            repository
        ) as T
    }
}
