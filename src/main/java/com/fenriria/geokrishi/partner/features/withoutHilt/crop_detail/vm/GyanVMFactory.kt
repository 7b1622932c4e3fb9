/*
 * Builds GyanVM instances for a ViewModelProvider, passing in the held application and repository;
 * any other requested ViewModel class makes create throw IllegalArgumentException.
 */
package com.fenriria.geokrishi.partner.features.withoutHilt.crop_detail.vm

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.repository.CommonRepository

class GyanVMFactory(
    var application: Application,
    var repository: CommonRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when {
            modelClass.isAssignableFrom(GyanVM::class.java) -> {
                // The stored Application is cast to MainApplication, so an Application of another
                // type throws ClassCastException here.
                return GyanVM(
                    application as MainApplication,
                    repository
                ) as T
            }
            else -> {
                throw IllegalArgumentException(
                    "Unknown ViewModel class"
                )
            }
        }
    }
}
