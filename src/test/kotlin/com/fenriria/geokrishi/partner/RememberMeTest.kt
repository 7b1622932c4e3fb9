/*
 * Checks that remember-me credentials saved through SessionVM can be read back until a remove
 * event clears them. No activity is started; the view model is built directly on the test
 * application and the shared repository. The only rule is the stub server rule, so each run starts
 * without any kept singletons.
 */
package com.fenriria.geokrishi.partner

import android.os.Looper
import com.fenriria.fieldvisitrecord.sharedvm.SessionScreenState
import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.repository.CommonRepository
import com.fenriria.geokrishi.partner.sharedvm.SessionEvent
import com.fenriria.geokrishi.partner.sharedvm.SessionVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Remember me lives in SessionVM's events; no screen sends them yet. */
@RunWith(RobolectricTestRunner::class)
class RememberMeTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * Sends the check event, idles the main looper so the result is posted, then reads the state;
     * the cast fails if any other state came back.
     */
    private fun SessionVM.remembered(): SessionScreenState.SetGlobal {
        onHandleEvent(SessionEvent.CheckRememberMeEvent(""))
        shadowOf(Looper.getMainLooper()).idle()
        return state.screenState.value as SessionScreenState.SetGlobal
    }

    @Test
    fun savedCredentialsAreRememberedUntilRemoved() {
        val application = RuntimeEnvironment.getApplication() as MainApplication
        val sessionVM = SessionVM(application, CommonRepository.getInstance(application))

        sessionVM.onHandleEvent(SessionEvent.SaveRememberMeEvent(USER, PASSWORD))
        // The remembered flag and both credentials come back as they were saved.
        val global = sessionVM.remembered().global!!
        assertTrue(global.isRememberMe)
        assertEquals(USER to PASSWORD, global.username to global.password)

        sessionVM.onHandleEvent(SessionEvent.RemoveRememberMeEvent(""))
        // After the remove event, the global state holds no credentials.
        assertNull(sessionVM.remembered().global)
    }
}
