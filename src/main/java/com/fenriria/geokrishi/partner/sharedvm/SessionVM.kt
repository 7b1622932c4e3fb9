/*
 * Turns each SessionEvent into work on a coroutine: login sessions are read and written through
 * SessionManager, and remember-me credentials through AppGlobalManager. Results reach the UI by
 * assigning to flows inside the single state object and then calling setState. Saving a session
 * first validates the login response, then builds and persists a User, and then copies the stored
 * session into state.session. A failed validation calls onHandleEvent again with
 * EventOnValidation, which turns the screen state into an ERROR carrying the message.
 */
package com.fenriria.geokrishi.partner.sharedvm

import androidx.lifecycle.viewModelScope

import com.fenriria.fieldvisitrecord.sharedpreferences.AppGlobalManager
import com.fenriria.fieldvisitrecord.sharedvm.SessionScreenState
import com.fenriria.fieldvisitrecord.sharedvm.SessionState
import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.features.login.model.LoginResponse
import com.fenriria.geokrishi.partner.frameworks.BaseVM
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.repository.CommonRepository
import com.fenriria.geokrishi.partner.sharedpreferences.Global
import com.fenriria.geokrishi.partner.sharedpreferences.Session
import com.fenriria.geokrishi.partner.sharedpreferences.SessionManager
import com.fenriria.geokrishi.partner.sharedpreferences.User
import com.fenriria.geokrishi.partner.utils.Logger

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

class SessionVM(
    val application: MainApplication,
    val repository: CommonRepository,
) : BaseVM<SessionEvent, SessionState>() {
    override fun initState() = SessionState()

    override fun screenState(): MutableStateFlow<ScreenState> = state.screenState

    override fun onHandleEvent(event: SessionEvent) {
        // Each event runs in its own coroutine on viewModelScope, so pending work is cancelled
        // when the ViewModel is cleared.
        viewModelScope.launch {
            when (event) {
                is SessionEvent.SaveRememberMeEvent -> {
                    saveRememberMe(
                        event.username,
                        event.password
                    )
                }
                is SessionEvent.RemoveRememberMeEvent -> {
                    removeRememberMe()
                }
                is SessionEvent.CheckRememberMeEvent -> {
                    // The rememberMe getter queries AppGlobalManager on every access, so this is
                    // null when no credentials have been saved.
                    state.screenState.value = SessionScreenState.SetGlobal(rememberMe)
                    setState(state)
                }
                is SessionEvent.CheckSessionEvent -> {
                    state.screenState.value = SessionScreenState.SetSession(session)
                    setState(state)
                    Logger.log("inside session vm check session")
                }
                is SessionEvent.EventOnSaveSession -> {
                    // checkSession runs even when saveUserOnSession returns early on a validation
                    // failure, so state.session then holds whatever session was already stored.
                    saveUserOnSession(event.user, event.sessionActive)

                    checkSession()
                }
                is SessionEvent.OnScreenStateChangedEvent -> {
                    // The event's screenState value is not read; the state is always set back to
                    // EMPTY.
                    state.screenState.value = ScreenState.EMPTY
                    setState(state)
                }
                is SessionEvent.EventOnValidation -> {
                    state.screenState.value = ScreenState.ERROR(event.errorMessage)
                    setState(state)
                }

                SessionEvent.EventClearSession -> {
                    // Removes every stored session but pushes no state update.
                    SessionManager.getInstance(application).deleteAll()
                }
            }
        }
    }

    /**
     * Not cached: every read goes to SessionManager.findOne, so it reflects the latest persist or
     * deleteAll.
     */
    val session: Session?
        get() = SessionManager.getInstance(application).findOne()

    private fun checkSession() {
        Logger.log("check on session")
        state.session.value = session
        setState(state)
    }

    // Validates the login response and stores it as the current session user
    private fun saveUserOnSession(response: LoginResponse, sessionActive: Boolean) {
        val dbManager = SessionManager.getInstance(application)
        Logger.log("save user on session")

        val session = dbManager.findOne()

        // Checks run in order; the first failure reports its message and returns before anything
        // is persisted. For example, a response that has a token but a null palika fails at the
        // projectName check.
        if (response.accessToken == null || response.accessToken.isNullOrEmpty()) {
            onHandleEvent(SessionEvent.EventOnValidation("accessToken not generated please re login"))
            return
        }

        if ((response.palika?.projectName).isNullOrEmpty()) {
            onHandleEvent(SessionEvent.EventOnValidation("projectName not found please re login"))
            return
        }

        // A missing market id and an id of 0 are both treated as absent, via the elvis default of
        // 0.
        if ((response.palika?.market?.id ?: 0) == 0) {
            onHandleEvent(SessionEvent.EventOnValidation("market id not found please re login"))
            return
        }

        if (response.palika?.officeLocationLatitude.isNullOrEmpty()) {
            onHandleEvent(SessionEvent.EventOnValidation("office Location Latitude not found please re login"))
            return
        }

        if (response.palika?.officeLocationLongitude.isNullOrEmpty()) {
            onHandleEvent(SessionEvent.EventOnValidation("office Location Longitude not found please re login"))
            return
        }

        // The non-null assertions rely on the checks above: token, market id and both coordinates
        // are non-empty, and palika is non-null because projectName was found.
        val user = User(
            response.accessToken!!,
            response.palika?.projectName,
            response.palika?.photo,
            response.palika?.market?.nameNepali,
            response.palika?.market?.id!!,
            response.palika?.officeLocationLatitude?.toDouble()!!,
            response.palika?.officeLocationLongitude?.toDouble()!!,
            response.palika!!.districtId,
            response.palika!!.id
        )
        // If a session is already stored, it is reused, and only user and isSessionActive are
        // overwritten; its other fields keep their values.
        val mSession = if (session == null) {
            Session()
        } else {
            session
        }
        mSession.user = user
        mSession.isSessionActive = sessionActive

        dbManager.persist(mSession)
        Logger.log("save user on session ${sessionActive}")
    }

    private fun saveRememberMe(username: String, password: String) {
        val dbManager = AppGlobalManager.getInstance(application)
        // Falls back to a new Global when none is stored, so the first save creates the record.
        val global = dbManager.findOne() ?: Global()
        global.isRememberMe = true
        global.username = username
        global.password = password

        dbManager.persist(global)
    }

    private val rememberMe: Global?
        get() = AppGlobalManager.getInstance(application).findOne()

    private fun removeRememberMe() {
        // Deletes the whole Global record, not only the credential fields.
        AppGlobalManager.getInstance(application).deleteAll()
    }


    override fun onCleared() {
        Timber.v("data cleared!")
    }

    /**
     * Left empty, so results delivered through this callback are ignored.
     */
    override fun <T> onSuccess(data: T) {

    }

}
