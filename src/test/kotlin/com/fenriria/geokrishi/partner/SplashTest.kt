/*
 * Checks that a stored active session skips login. The test saves a session whose token the stub
 * server issued, then launches MainActivity itself and waits for the home screen.
 */
package com.fenriria.geokrishi.partner

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.fenriria.geokrishi.partner.sharedpreferences.Session
import com.fenriria.geokrishi.partner.sharedpreferences.SessionManager
import com.fenriria.geokrishi.partner.sharedpreferences.User
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    @get:Rule(order = 0)
    val stub = StubServerRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun withAStoredActiveSessionTheAppOpensHome() {
        val session = Session()
        // The token comes from the server's newToken, so requests made with it are tied to USER.
        session.user = User(stub.server.newToken(USER), "Demo Palika", "", "कालीमाटी", 1, 27.7, 85.3, 3, 7)
        session.isSessionActive = true
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).persist(session)
        // use() closes the scenario when the wait ends.
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("Krishi gyan")
        }
    }
}
