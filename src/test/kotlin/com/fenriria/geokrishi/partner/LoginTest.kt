/*
 * Tests the login screen against the stub server, which is seeded with one help-desk contact. A
 * correct login stores an active session holding a token the server issued. Empty fields and a
 * wrong password show messages and leave no session. A session error dialog stays until OK is
 * pressed, a device without internet shows its message, and the help desk dials only when a SIM is
 * ready.
 */
package com.fenriria.geokrishi.partner

import android.content.Intent
import android.telephony.TelephonyManager
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi.partner.features.login.model.HelpDeskNumberResponse
import com.fenriria.geokrishi.partner.sharedpreferences.SessionManager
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule(order = 0)
    val stub = StubServerRule {
        // The seed runs in the rule's before(), after the reset, so the help-desk answer is in
        // place before the activity launches.
        login.data.helpDesk = HelpDeskNumberResponse(
            listOf(HelpDeskNumberResponse.Contact("Field office", "9800000001")), "Call us from 10 to 5"
        )
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun logInSavesTheSessionAndOpensHome() {
        compose.waitForText("Partner log in")
        compose.logIn()
        compose.waitForText("Krishi gyan")
        val session = SessionManager.getInstance(compose.activity).findOne()!!
        assertTrue(session.isSessionActive)
        // server.tokens maps each issued token to its user, so this shows the stored token came
        // from this login.
        assertEquals(USER, stub.server.tokens[session.user!!.access_token])
    }

    @Test
    fun emptyFieldsShowTheirMessageAndSendNothing() {
        compose.waitForText("Partner log in")
        compose.onNodeWithText("Log in").performClick()
        // With both fields empty, the user-name message comes first; OK closes it before logIn
        // types.
        compose.waitForText("Please enter the user name")
        compose.onNodeWithText("OK").performClick()
        // Only the user name is filled in, so the password message shows next.
        compose.logIn(password = "")
        compose.waitForText("Please enter the password")
        // No token was issued, so no login succeeded on the server.
        assertTrue(stub.server.tokens.isEmpty())
    }

    @Test
    fun wrongPasswordShowsTheServersMessageAndStaysOnLogin() {
        compose.logIn(password = "wrong")
        // This text comes from the stub server's error response, not from the app.
        compose.waitForText("Invalid user name or password")
        compose.onNodeWithText("OK").performClick()
        compose.waitForText("Partner log in")
        assertNull(SessionManager.getInstance(compose.activity).findOne())
    }

    @Test
    fun aSessionErrorOnTheLoginPageStaysUntilOk() {
        compose.waitForText("Partner log in")
        // The event goes, on the UI thread, to the SessionVM scoped to the current back-stack
        // entry.
        compose.runOnUiThread {
            ViewModelProvider(compose.activity.navController.currentBackStackEntry!!)[SessionVM::class.java]
                .onHandleEvent(SessionEvent.EventOnValidation("projectName not found please re login"))
        }
        compose.waitForText("projectName not found please re login")
        compose.onNodeWithText("OK").performClick()
        // The test waits for the text to leave rather than asserting at once, because the dialog
        // closes on a later recomposition.
        compose.waitUntil { "projectName not found please re login" !in compose.screenTexts() }
    }

    @Test
    fun withoutInternetTheNoInternetMessageShows() {
        // This runs after the rule turned internet on, so only this test is offline.
        setInternet(false)
        compose.logIn()
        compose.waitForText("No internet connection found")
    }

    @Test
    fun helpDeskListsTheNumbersAndDialsWhenASimIsThere() {
        compose.waitForText("Forgot password?")
        compose.onNodeWithText("Forgot password?").performClick()
        compose.waitForText("9800000001")
        compose.onNodeWithText("Call us from 10 to 5").assertExists()
        val telephony = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java))

        // With no SIM, the click shows a toast instead of dialling.
        telephony.setSimState(TelephonyManager.SIM_STATE_ABSENT)
        // The click lands on the clickable node that sits beside the number.
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("9800000001")))[0].performClick()
        assertEquals("सिम कार्ड फेला परेन", ShadowToast.getTextOfLatestToast())

        telephony.setSimState(TelephonyManager.SIM_STATE_READY)
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("9800000001")))[0].performClick()
        // Robolectric records each activity that is started; the dial intent carries the number as
        // a tel: URI.
        val dial = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:9800000001", dial.dataString)
    }
}
