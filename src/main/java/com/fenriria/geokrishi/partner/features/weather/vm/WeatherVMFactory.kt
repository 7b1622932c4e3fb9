/*
 * Builds a WeatherVM for a ViewModelProvider from the stored application and repository, and
 * rejects any other requested class with an IllegalArgumentException.
 */
package com.fenriria.geokrishi.partner.features.weather.vm

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.repository.CommonRepository

class WeatherVMFactory(
    var application: Application,
    var repository: CommonRepository
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(WeatherVM::class.java)) {
            // The application is cast to MainApplication, so an Application of any other type
            // throws ClassCastException here.
            WeatherVM(application as MainApplication, repository) as T
        } else throw IllegalArgumentException("Unknown ViewModel class")
    }
}
