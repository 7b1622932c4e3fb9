package com.fenriria.geokrishi.partner.application

import android.app.Application
import timber.log.Timber

class MainApplication : Application() {
    var TAG = "test"
    override fun onCreate() {
        super.onCreate()
        // Logger setup runs right after the base Application onCreate, before any activity starts,
        // so later code can log from launch.
        initTimberLogger()
    }

    private fun initTimberLogger() {
        Timber.plant(Timber.DebugTree())
    }
}
