/*
 * Exercises the climate smart agriculture screens: categories and their activities, an activity's
 * detail, marking it read, loading more, and the empty and offline cases. openCsa seeds two
 * categories and one activity in the second. It then logs in, dismisses the "No weather data"
 * dialog, sets connectivity and opens the screen. Tests add their own activities before calling
 * it. The main looper's virtual clock does not move on its own, so tests advance it explicitly for
 * the delayed category choice.
 */
package com.fenriria.geokrishi.partner.features.csaContent

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import com.fenriria.geokrishi.partner.MainActivity
import com.fenriria.geokrishi.partner.StubServerRule
import com.fenriria.geokrishi.partner.USER
import com.fenriria.geokrishi.partner.features.csaContent.model.CSAActivityInfo
import com.fenriria.geokrishi.partner.features.csaContent.model.CSACategory
import com.fenriria.geokrishi.partner.features.csaContent.model.CsaActivity
import com.fenriria.geokrishi.partner.logIn
import com.fenriria.geokrishi.partner.screenTexts
import com.fenriria.geokrishi.partner.setInternet
import com.fenriria.geokrishi.partner.waitForText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CsaContentTest {
    @get:Rule(order = 0)
    val stub = StubServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Evaluated on every access, so it always reaches the server's current data object.
     */
    private val csa get() = stub.server.csa.data

    private fun openCsa(internet: Boolean = true) {
        csa.categories += listOf(CSACategory(1, "Soil", order = 1), CSACategory(2, "Water", order = 2))
        csa.activities += CsaActivity(category = 2, id = 20, name = "Drip irrigation")
        compose.logIn()
        compose.waitForText("No weather data for this location")
        compose.onNodeWithText("OK").performClick()
        // Connectivity is switched only after login, so logging in itself still has a connection.
        setInternet(internet)
        // Fires the node's click action through semantics instead of a touch gesture.
        compose.onNodeWithText("Climate smart agriculture").performSemanticsAction(SemanticsActions.OnClick)
        if (!internet) return
        // the first category is chosen a second after the categories show
        compose.waitForText("Water")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun openActivity(name: String) {
        compose.waitForText(name)
        compose.onNodeWithText(name).performClick()
    }

    @Test
    fun categoryActivitiesAndDetail() {
        // Category 1 comes first by order, so its activity is what shows before any tap.
        csa.activities += CsaActivity(category = 1, id = 10, name = "Mulching")
        // The bold tag is expected to render as plain text, as the later wait for the unformatted
        // sentence shows.
        csa.details[20] = mutableListOf(
            CSAActivityInfo(1, "Laying pipes", audio = "http://127.0.0.1/none.mp3",
                description = "<b>Lay</b> the pipes", activityName = "Drip irrigation")
        )
        openCsa()
        compose.waitForText("Mulching")
        compose.onNodeWithText("Water").performClick()
        openActivity("Drip irrigation")
        compose.waitForText("Drip irrigation: Laying pipes")
        compose.waitForText("Lay the pipes")
        // Waits until no text begins with the loader phrase, so the tap lands on the settled
        // screen.
        compose.waitUntil(10_000) { compose.screenTexts().none { it.startsWith("Please wait") } }
        compose.onNodeWithText("Listen").performClick()
        compose.waitForText("Listen to the audio")
    }

    @Test
    fun markAsReadThenListShowsItRead() {
        csa.activities += CsaActivity(category = 1, id = 10, name = "Mulching")
        openCsa()
        openActivity("Mulching")
        compose.waitForText("सबै पढ्नुभयो त !")
        // Index 1 picks the second of the nodes labelled Close.
        compose.onAllNodesWithText("Close")[1].performClick()
        // Calling waitForIdle inside the condition lets pending work run before the latest toast
        // is read.
        compose.waitUntil(10_000) { compose.waitForIdle(); ShadowToast.getTextOfLatestToast() == "Marked as read" }
        compose.waitUntil(10_000) { compose.screenTexts().none { it.startsWith("Please wait") } }
        // The stub recorded exactly activity 10 as read for the logged-in user.
        assertEquals(setOf(10), csa.read[USER])
        openActivity("Mulching")
        compose.waitForText("पढ्ने पुरा भयो ।")
    }

    @Test
    fun failedMarkAsReadShowsServerMessage() {
        csa.activities += CsaActivity(category = 1, id = 10, name = "Mulching")
        openCsa()
        openActivity("Mulching")
        compose.waitForText("सबै पढ्नुभयो त !")
        // Deleting the activity on the server makes the coming mark-as-read request fail with the
        // stub's not-found message.
        csa.activities.removeAll { it.id == 10 }
        compose.onAllNodesWithText("Close")[1].performClick()
        compose.waitForText("Activity 10 not found")
    }

    @Test
    fun loadMoreShowsNextActivities() {
        // Seven activities in category 1, each with its order equal to its id, and activity 1
        // already marked read.
        csa.activities += (1..7).map { CsaActivity(category = 1, id = it, name = "Activity $it", order = it) }
        csa.read[USER] = mutableSetOf(1)
        openCsa()
        compose.waitForText("Activity 5")
        // Activity 5 is on screen but 6 is not, so the first list ends between them.
        assertEquals(0, compose.onAllNodesWithText("Activity 6").fetchSemanticsNodes().size)
        openActivity("Activity 1")
        compose.waitForText("Load more")
        compose.onNodeWithText("Load more").performClick()
        compose.waitForText("Activity 7")
    }

    @Test
    fun noCategoriesEndsTheLoader() {
        compose.logIn()
        compose.waitForText("No weather data for this location")
        compose.onNodeWithText("OK").performClick()
        compose.onNodeWithText("Climate smart agriculture").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForText("Please wait", substring = true)
        // the first category would be chosen a second after the (empty) categories arrive
        compose.waitUntil(10_000) {
            // Each poll advances the virtual clock by 200 ms, so the delayed step runs within a
            // few polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            compose.screenTexts().none { it.startsWith("Please wait") }
        }
    }

    @Test
    fun noInternetShowsMessage() {
        // When offline, openCsa returns before its category waits.
        openCsa(internet = false)
        compose.waitForText("No internet connection found")
    }
}
