/*
 * Application subclass whose startup plants Timber's debug tree, so Timber log calls anywhere in
 * the app go to Logcat.
 */
package com.fenriria.geokrishi.partner.application

import android.app.Application
import timber.log.Timber

class MainApplication : Application() {
    var TAG = "test"
    override fun onCreate() {
        super.onCreate()
        initTimberLogger()
    }

    private fun initTimberLogger() {
        Timber.plant(Timber.DebugTree())
    }
}
