/*
 * Tests the Krishi gyan screens: crop categories and crops, a crop's phases and steps, crop card
 * size on a medium-width screen, livestock phases and activities, their audio, and the error and
 * offline cases. open seeds crop categories in the bazar stub, two crops and one livestock
 * category, then logs in and opens the screen. openCow adds a livestock detail and one audio file
 * on top and opens that livestock. Activity and step text is checked in the HTML handed to
 * WebViews, which webTexts gathers from the activity's view tree.
 */
package com.fenriria.geokrishi.partner.features.krishiGyan

import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.sp
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import com.fenriria.geokrishi.partner.MainActivity
import com.fenriria.geokrishi.partner.StubServerRule
import com.fenriria.geokrishi.partner.features.crop_detail.model.PhaseListResponse.PhaseListItem
import com.fenriria.geokrishi.partner.features.crop_detail.model.PhaseStepsResponse.PhaseStepsItem
import com.fenriria.geokrishi.partner.features.krishiGyan.model.CropCategoryItem
import com.fenriria.geokrishi.partner.features.krishiGyan.model.CropItem
import com.fenriria.geokrishi.partner.features.krishiGyan.model.LivestockCategoryResponse.LivestockCategoryItem
import com.fenriria.geokrishi.partner.features.liveStockDetail.model.LiveStockDetailResponse
import com.fenriria.geokrishi.partner.features.liveStockDetail.model.LiveStockDetailResponse.Phase
import com.fenriria.geokrishi.partner.features.liveStockDetail.model.LiveStockDetailResponse.Phase.ActivityInfo
import com.fenriria.geokrishi.partner.logIn
import com.fenriria.geokrishi.partner.setInternet
import com.fenriria.geokrishi.partner.stub.GyanData
import com.fenriria.geokrishi.partner.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import com.fenriria.geokrishi.partner.features.crop_detail.model.PhaseStepsResponse.PhaseStepsItem.Step as CropStep
import com.fenriria.geokrishi.partner.features.liveStockDetail.model.LiveStockDetailResponse.Phase.ActivityInfo.Step as LiveStockStep

@RunWith(RobolectricTestRunner::class)
class GyanTest {
    @get:Rule(order = 0)
    val stub = StubServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private val data: GyanData get() = stub.server.gyan.data

    private fun open() {
        // Crop categories come from the bazar stub, not the gyan stub.
        stub.server.bazar.data.cropCategories += listOf(CropCategoryItem(1, "Vegetables"), CropCategoryItem(2, "Cereals"), CropCategoryItem(3, "Flowers"))
        // The first argument ties each crop to a category id, so Flowers (3) has no crops.
        data.crops += listOf(GyanData.Crop(1, CropItem(11, "Tomato")), GyanData.Crop(2, CropItem(21, "Rice")))
        data.livestock += LivestockCategoryItem(1, "Cow", "गाई")
        compose.logIn()
        compose.waitForText("Krishi gyan")
        compose.onNodeWithText("Krishi gyan").performClick()
        compose.waitForText("Tomato")
    }

    private fun openCow() {
        // The calf phase's first activity lists its steps in reverse of their numbers, and the
        // second activity names an audio file the stub never serves.
        data.livestockDetails += LiveStockDetailResponse(1, "Cow", listOf(
            Phase(1, "Calf", null, listOf(
                ActivityInfo(1, "<p>Feed colostrum</p>", "feeding.mp3",
                    listOf(LiveStockStep(2, 2, "Then grass"), LiveStockStep(1, 1, "Milk first"))),
                ActivityInfo(2, "<p>Vaccinate</p>", "missing.mp3", emptyList()))),
            Phase(2, "Milking", null, listOf(ActivityInfo(3, "<p>Milk twice a day</p>", null, emptyList())))))
        // Only feeding.mp3 gets a body, so missing.mp3 is absent on the server.
        data.audio["feeding.mp3"] = "ID3"
        openLivestock()
        compose.waitForText("Calf")
        waitForWeb("Feed colostrum")
    }

    private fun openLivestock() {
        open()
        // the categories list, left of the crops
        compose.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText("Livestock"))
        compose.onNodeWithText("Livestock").performClick()
        compose.waitForText("गाई")
        compose.onNodeWithText("गाई").performClick()
    }

    /** The HTML that the WebViews on screen show. */
    private fun webTexts(): List<String> {
        // Walks the tree breadth first from the activity's decor view, so WebViews in other
        // windows, such as dialogs, are not visited.
        val views = ArrayDeque<View>(listOf(compose.activity.window.decorView))
        val texts = mutableListOf<String>()
        while (views.isNotEmpty()) {
            val view = views.removeFirst()
            // Keeps the data last passed to loadDataWithBaseURL and skips WebViews that never
            // received any.
            if (view is WebView) shadowOf(view).lastLoadDataWithBaseURL?.data?.let(texts::add)
            if (view is ViewGroup) (0 until view.childCount).forEach { views += view.getChildAt(it) }
        }
        return texts
    }

    /**
     * Polls for up to ten seconds until some WebView's HTML contains the text.
     */
    private fun waitForWeb(text: String) = compose.waitUntil(10_000) { webTexts().any { text in it } }

    @Test
    fun categoryCropsPhasesAndSteps() {
        // Rice (crop 21) gets three phases, and their phase numbers 5, 6 and 7 key the steps
        // below.
        data.phases += listOf(PhaseListItem(cropInfo = 21, id = 1, name = "Nursery", order = 1, phase = 5),
            PhaseListItem(cropInfo = 21, id = 2, name = "Harvest", order = 2, phase = 6),
            PhaseListItem(cropInfo = 21, id = 3, name = "Storage", order = 3, phase = 7))
        // Steps exist for phases 5 and 6 only, so Storage (7) has none.
        data.phaseSteps += listOf(
            PhaseStepsItem(cropInfo = 21, phase = 5, order = 1, notifyMessage = "Soak the seeds", description = "Soak a day",
                steps = listOf(CropStep(step = "Sow in rows", description = "2 cm deep"))),
            PhaseStepsItem(cropInfo = 21, phase = 6, order = 1, notifyMessage = "Cut when golden", description = "Dry it",
                steps = emptyList()))
        open()
        compose.waitForText("Vegetables- crops")
        // a category without crops empties the grid
        compose.onNodeWithText("Flowers").performClick()
        compose.waitForText("Flowers - crops")
        compose.waitUntil { compose.onAllNodesWithText("Tomato").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Cereals").performClick()
        compose.waitForText("Rice")
        compose.onNodeWithText("Rice").performClick()
        compose.waitForText("Soak the seeds")
        compose.waitForText("Sow in rows")
        compose.waitForText("Harvest")
        // Step descriptions are rendered in a WebView, so they are checked there rather than in
        // the semantics tree.
        waitForWeb("2 cm deep")
        compose.onNodeWithText("Harvest").performClick()
        compose.waitForText("Cut when golden")
        waitForWeb("Dry it")
        // a phase without steps says so
        compose.onNodeWithText("Storage").performClick()
        compose.waitForText("No data found")
        compose.onNodeWithText("OK").performClick()
        // back on the categories (loaded again), a crop without phases opens an empty detail
        compose.onNodeWithContentDescription("NavigationIcon").performClick()
        compose.waitForText("Tomato")
        compose.onNodeWithText("Tomato").performClick()
        // The categories heading disappearing shows that the detail has replaced the list.
        compose.waitUntil { compose.onAllNodesWithText("Crop categories").fetchSemanticsNodes().isEmpty() }
        compose.waitForText("Tomato")
    }

    /**
     * The configured 800dp width lies below the 840dp at which the expanded width class begins.
     */
    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    fun aScreenNarrowerThanExpandedGetsTheSmallerCropCards() {
        open()
        val layouts = mutableListOf<TextLayoutResult>()
        // The unmerged tree reaches the Text node itself, and its GetTextLayoutResult action fills
        // the list.
        compose.onNodeWithText("Tomato", useUnmergedTree = true).fetchSemanticsNode()
            .config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        assertEquals(16.sp, layouts[0].layoutInput.style.fontSize)
    }

    @Test
    fun livestockPhasesActivitiesAndOrderedSteps() {
        openCow()
        val html = webTexts()
        // "Milk first" has the lower step number although it is listed second, so the steps are
        // expected in sorted order.
        assertTrue(html.indexOfFirst { "Milk first" in it } < html.indexOfFirst { "Then grass" in it })
        // Tapping 2 shows the calf phase's second activity, as the wait for its HTML confirms.
        compose.onNodeWithText("2").performClick()
        waitForWeb("Vaccinate")
        compose.onNodeWithText("Milking").performClick()
        waitForWeb("Milk twice a day")
    }

    @Test
    fun audioPlaysFromTheServerAndAMissingFileFails() {
        // the shadow MediaPlayer has the media that the server serves at the player's address
        ShadowMediaPlayer.setMediaInfoProvider { source ->
            val url = ReflectionHelpers.getField<String>(source, "dataSource")
            // The provider asks the stub server itself, so only files it serves with status 200
            // are playable.
            val found = (URL(url).openConnection() as HttpURLConnection).responseCode == 200
            // MediaInfo(1000, 500) gives a 1000 ms duration and a 500 ms preparation delay, while
            // null leaves the source unknown to the shadow.
            if (found) ShadowMediaPlayer.MediaInfo(1000, 500) else null
        }
        val players = mutableListOf<MediaPlayer>()
        // Records every player the app creates, in creation order.
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        openCow()
        compose.waitForText("Listen to the audio")
        // Index 1 is the second listen control on screen.
        compose.onAllNodesWithContentDescription("listen")[1].performClick()
        compose.waitUntil { players.isNotEmpty() }
        val player = shadowOf(players.last())
        // the tap returns while the media is still being prepared; it starts once prepared
        assertEquals(ShadowMediaPlayer.State.PREPARING, player.state)
        // Advancing the main looper by the 500 ms delay completes preparation.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertEquals(ShadowMediaPlayer.State.STARTED, player.state)
        // The player's address is the API base URL plus media/ and the file name.
        assertEquals(stub.server.apiBaseUrl + "media/feeding.mp3", ReflectionHelpers.getField<String>(player.dataSource, "dataSource"))
        assertEquals("Downloading audio…", ShadowToast.getTextOfLatestToast())
        // A second tap on the same control pauses playback.
        compose.onAllNodesWithContentDescription("listen")[1].performClick()
        compose.waitUntil { player.state == ShadowMediaPlayer.State.PAUSED }
        // another activity stops the audio; its file is missing on the server
        compose.onNodeWithText("2").performClick()
        compose.waitUntil { player.state == ShadowMediaPlayer.State.STOPPED }
        // The second activity's file, missing.mp3, fails the provider's check.
        compose.onAllNodesWithContentDescription("listen")[1].performClick()
        compose.waitUntil { ShadowToast.getTextOfLatestToast() == "The audio could not be downloaded" }
        // the stopped player was released when the new one was made
        assertEquals(ShadowMediaPlayer.State.END, player.state)
    }

    @Test
    fun livestockWithoutDetailShowsTheServerMessage() {
        openLivestock()
        // No livestock detail is seeded, so the stub answers with this message for id 1.
        compose.waitForText("Livestock 1 not found")
    }

    @Test
    fun noInternetShowsTheMessageUntilDismissed() {
        compose.logIn()
        compose.waitForText("Krishi gyan")
        // Offline is set after login, so logging in still works.
        setInternet(false)
        compose.onNodeWithText("Krishi gyan").performClick()
        compose.waitForText("No internet connection found")
        compose.onNodeWithText("OK").performClick()
        compose.waitUntil { compose.onAllNodesWithText("No internet connection found").fetchSemanticsNodes().isEmpty() }
    }
}
