/*
 * Drives the palika hub of the running app under Robolectric against the stub API server. Each
 * test stores profile items or plans in the server's palika store, logs in, opens a hub tile
 * through open and waits for texts on screen. Entries with project 8 are there only to prove they
 * never show. back leaves a screen by its navigation icon and opens another tile, so one test can
 * check two screens.
 */
package com.fenriria.geokrishi.partner.features.palika

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.fenriria.geokrishi.partner.MainActivity
import com.fenriria.geokrishi.partner.StubServerRule
import com.fenriria.geokrishi.partner.features.palika.plan.model.PalikaPlan
import com.fenriria.geokrishi.partner.features.palika.profile.model.ProfileItem
import com.fenriria.geokrishi.partner.logIn
import com.fenriria.geokrishi.partner.screenTexts
import com.fenriria.geokrishi.partner.setInternet
import com.fenriria.geokrishi.partner.waitForText
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PalikaTest {
    /**
     * Order 0 makes this the outer rule, so the stub server is running before the compose rule
     * launches MainActivity, and it is still up while the activity closes.
     */
    @get:Rule(order = 0)
    val stub = StubServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, not a stored value: Api.reset replaces the store's data object, so a reference
     * kept from before a reset would miss what the tests add.
     */
    private val data get() = stub.server.palika.data

    private fun open(tile: String, internet: Boolean = true) {
        compose.logIn()
        compose.waitForText("Palika")
        compose.onNodeWithText("Palika").performClick()
        compose.waitForText(tile)
        // Connectivity is set only after the hub has loaded, so just the tile's own screen meets
        // the chosen state.
        setInternet(internet)
        compose.onNodeWithText(tile).performClick()
    }

    @Test
    fun hubOpensProfile() {
        data.profile += ProfileItem(category = 1, categoryName = "Population", description = "52,000 people", project = 7)
        data.profile += ProfileItem(category = 2, categoryName = "Area", description = "120 sq km", project = 7)
        data.profile += ProfileItem(category = 1, categoryName = "Rainfall", description = "Other palika", project = 8)
        open("Palika profile")
        compose.waitForText("52,000 people")
        compose.waitForText("120 sq km")
        compose.waitForText("Demo Palika")
        // Rainfall belongs to project 8, so the profile must leave it out.
        assertFalse("Rainfall" in compose.screenTexts())
    }

    @Test
    fun hubOpensPlanPages() {
        data.plans += (1..12).map { PalikaPlan.Result(id = it, planName = "Plan $it", description = "Work $it", project = 7) }
        data.plans += PalikaPlan.Result(id = 99, planName = "Plan of another palika", project = 8)
        open("Agriculture plan")
        compose.waitForText("Plan 1")
        // Twelve plans run past ten items. The first scrollable node on screen is scrolled until
        // Plan 12 is found, and its description must then show too.
        compose.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText("Plan 12"))
        compose.waitForText("Work 12")
        assertFalse("Plan of another palika" in compose.screenTexts())
    }

    private fun back(tile: String) {
        compose.onNodeWithContentDescription("NavigationIcon").performClick()
        compose.waitForText(tile)
        compose.onNodeWithText(tile).performClick()
    }

    @Test
    fun emptyProfileAndPlan() {
        open("Palika profile")
        compose.waitForText("खाली डाटा फेला पर्यो")
        back("Agriculture plan")
        compose.waitForText("खाली डाटा फेला पर्यो")
    }

    @Test
    fun noInternetAndExpiredToken() {
        open("Palika profile", internet = false)
        compose.waitForText("No internet connection found")
        compose.onNodeWithText("OK").performClick()
        // With no tokens stored, every /api/ route that is not open answers 401. The plan screen
        // is expected to show this as text containing HTTP 401.
        stub.server.tokens.clear()
        setInternet(true)
        back("Agriculture plan")
        compose.waitForText("HTTP 401", substring = true)
    }
}
