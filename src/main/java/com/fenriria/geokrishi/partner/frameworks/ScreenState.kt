/*
 * Open class whose nested subclasses are the screen-level outcomes a view model publishes, from
 * loading and errors to dialogs and navigation.
 */
package com.fenriria.geokrishi.partner.frameworks

open class ScreenState {
    data class SUCCESS<T>(val data: T) : ScreenState()
    data class ERROR(val error: String) : ScreenState()
    data class NAVIGATE(val route: String) : ScreenState()
    object REFRESH : ScreenState()
    data class LOADING(val message: String = "Please wait...") : ScreenState()
    data class SHOWADDLANDDIALOG(val isOpenDialog: Boolean) : ScreenState()
    data class SHOWADDCOMMODITYDIALOG(val isOpenDialog: Boolean) : ScreenState()
    object EMPTY : ScreenState()
    /**
     * Holds the Event tied to the dialog's answer; enableNegativeButton defaults to false.
     */
    data class SHOWCONFIRMDIALOG<T>(
        val message: String,
        val positiveBtnTitle: String,
        val negativeBtnTitle: String,
        val enableNegativeButton: Boolean = false,
        val onHandleEvent: Event<T>,
    ) : ScreenState()
}
