package com.fenriria.geokrishi.partner

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.fenriria.fieldvisitrecord.sharedpreferences.AppGlobalManager
import com.fenriria.geokrishi.partner.features.login.model.LoginResponse
import com.fenriria.geokrishi.partner.repository.CommonRepository
import com.fenriria.geokrishi.partner.retrofit_two.NetworkModule
import com.fenriria.geokrishi.partner.sharedpreferences.SessionManager
import com.fenriria.geokrishi.partner.stub.ApiServer
import com.fenriria.geokrishi.partner.stub.LoginData
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The only user the stub knows after each reset.
 */
const val USER = "partner"
const val PASSWORD = "secret"

/**
 * Gives each test an empty stub server with the user USER in it, points the app at it and drops
 * the app's singletons, which would otherwise keep the previous test's application and services.
 * Put it before the compose rule: the app reaches the server from its first screen on; seed stores
 * what a screen loads as soon as the app starts.
 */
class StubServerRule(private val seed: ApiServer.() -> Unit = {}) : ExternalResource() {
    // The same server for every test in the process. before() resets it instead of starting a new
    // one.
    val server: ApiServer get() = shared

    override fun before() {
        // Reset first, so no user, token or data from an earlier test is visible.
        shared.reset()
        // Office coordinates 27.7, 85.3 match HomeTest's weather location. Market 1 is the market
        // whose prices home shows first.
        shared.login.data.users += LoginData.User(
            USER, PASSWORD,
            LoginResponse.Palika(
                id = 7, districtId = 3, projectName = "Demo Palika", photo = "palika.png",
                officeLocationLatitude = "27.7", officeLocationLongitude = "85.3",
                market = LoginResponse.Palika.Market(1, "Kalimati", "कालीमाटी")
            )
        )
        // Runs after USER is added, so a seed can see or change that user.
        shared.seed()
        pointAppAt(shared)
    }

    companion object {
        /**
         * lazy keeps a single server alive across tests.
         */
        private val shared by lazy { ApiServer() }

        /** A device with internet, the app's base URLs on server, no service or store kept from before. */
        fun pointAppAt(server: ApiServer) {
            // Robolectric starts without internet, and login would stop at the no-internet
            // message.
            setInternet(true)
            // The URLs are set before the singletons are cleared, so each rebuilt instance reads
            // the stub's addresses.
            NetworkModule.API_BASE_URL = server.apiBaseUrl
            NetworkModule.WEATHER_API_BASE_URL = server.weatherBaseUrl
            // Cleared so the next use builds new instances on this test's application and URLs.
            NetworkModule.networkModule = null
            CommonRepository.instance = null
            SessionManager.sessionManager = null
            AppGlobalManager.instance = null
        }
    }
}

/** Robolectric's device has a network without internet until a test says otherwise. */
fun setInternet(available: Boolean) {
    val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
    // Fresh capabilities hold internet only when it is asked for, so false removes it.
    val capabilities = ShadowNetworkCapabilities.newInstance()
    if (available) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    // Replaces what NetworkUtils.hasInternetConnection reads for the active network.
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
}

/** The texts on screen, in every window. */
fun ComposeTestRule.screenTexts(): List<String> = onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { root ->
    fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
    // Depth-first, parents before children. Used to show what was on screen when a wait fails.
    texts(root)
}

/**
 * Exact match unless substring is true. A timeout becomes an AssertionError listing every text on
 * screen.
 */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false, timeout: Long = 10_000) = try {
    waitUntil(timeout) { onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }
} catch (e: ComposeTimeoutException) {
    throw AssertionError("No \"$text\" on screen: ${screenTexts()}", e)
}

/** Logs in from the login screen with the given credentials. */
fun ComposeTestRule.logIn(user: String = USER, password: String = PASSWORD) {
    // Waits for exactly two fields, taken as user name then password in semantics order.
    waitUntil(10_000) { onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 2 }
    onAllNodes(hasSetTextAction())[0].performTextInput(user)
    onAllNodes(hasSetTextAction())[1].performTextInput(password)
    onNodeWithText("Log in").performClick()
}
