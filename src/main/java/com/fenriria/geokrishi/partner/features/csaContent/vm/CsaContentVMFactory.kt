/*
 * Factory that a ViewModelProvider calls to build CsaContentVM from the stored application and
 * CommonRepository; a request for any other class throws IllegalArgumentException.
 */
package com.fenriria.geokrishi.partner.features.csaContent.vm

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.repository.CommonRepository

class CsaContentVMFactory(
  var application: Application,
  var repository: CommonRepository
) : ViewModelProvider.Factory {
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    if (modelClass.isAssignableFrom(CsaContentVM::class.java)) {
      // The unchecked cast to T relies on the isAssignableFrom check; application must be a
      // MainApplication, or the cast throws ClassCastException.
      @Suppress("UNCHECKED_CAST")
      return CsaContentVM(
        application = application as MainApplication,
        repository
      ) as T
    }
    throw IllegalArgumentException("Unknown ViewModel class")
  }
}
