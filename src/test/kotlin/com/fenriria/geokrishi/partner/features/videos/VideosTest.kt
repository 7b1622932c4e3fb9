/*
 * Checks the video collection screen against the stub's videos store. Categories, their
 * sub-categories and links are stored, then the app is logged in and the screen opened. Clicking a
 * category or sub-category is expected to list only its links. Clicking a link opens a YouTube
 * player in a WebView, which the test drives by hand; webView and find search the window's view
 * tree for it.
 */
package com.fenriria.geokrishi.partner.features.videos

import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.fenriria.geokrishi.partner.MainActivity
import com.fenriria.geokrishi.partner.StubServerRule
import com.fenriria.geokrishi.partner.features.videos.model.VideoLink
import com.fenriria.geokrishi.partner.features.withHilt.video_collection.model.VideoCategoryItem
import com.fenriria.geokrishi.partner.features.withHilt.video_collection.sub_category.model.VideoSubCategoryItem
import com.fenriria.geokrishi.partner.logIn
import com.fenriria.geokrishi.partner.screenTexts
import com.fenriria.geokrishi.partner.setInternet
import com.fenriria.geokrishi.partner.stub.WeatherData
import com.fenriria.geokrishi.partner.waitForText
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class VideosTest {
    @get:Rule(order = 0)
    val stub = StubServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private fun openVideos(internet: Boolean = true) {
        stub.server.videos.data.apply {
            // Crops has the sub-categories Rice and Maize, and Goats has none, with its one link
            // carrying a null sub-category. Fish has neither sub-categories nor links.
            categories += VideoCategoryItem("Crops", true, 1, 1)
            categories += VideoCategoryItem("Goats", false, 2, 2)
            categories += VideoCategoryItem("Fish", false, 3, 3)
            subCategories += VideoSubCategoryItem(1, 11, 1, "Rice")
            subCategories += VideoSubCategoryItem(1, 12, 2, "Maize")
            links += VideoLink(1, 101, 11, "Rice planting", youtubesVideoId = "riceVid01")
            links += VideoLink(1, 102, 12, "Maize harvest", youtubesVideoId = "maizeVid02")
            links += VideoLink(2, 201, null, "Goat shed", youtubesVideoId = "goatVid03")
        }
        stub.server.weather.data.locations += WeatherData.Location(27.7, 85.3)
        compose.logIn()
        compose.waitForText("Video collection")
        setInternet(internet)
        compose.onNodeWithText("Video collection").performClick()
    }

    @Test
    fun categorySubCategoryLinksAndPlayer() {
        openVideos()
        // Maize shows without a click, so the sub-categories of Crops are listed first.
        compose.waitForText("Maize")
        compose.onNodeWithText("Rice").performClick()
        compose.waitForText("Rice planting")
        compose.waitForText("Crops-Rice")
        assertFalse("Maize harvest" in compose.screenTexts())
        compose.onNodeWithText("Rice planting").performClick()
        // Robolectric reports no network to the player's network callback and its WebView runs no
        // JavaScript: the test plays the system's and the IFrame API's part.
        compose.waitUntil(10_000) { webView() != null }
        val manager = compose.activity.getSystemService(ConnectivityManager::class.java)!!
        // Each registered callback is told that a network is available, and then the main looper
        // runs the work they posted.
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }
        ShadowLooper.idleMainLooper()
        val webView = webView()!!
        // The player library registers this object on the WebView under the name
        // YouTubePlayerBridge. Calling its two ready methods stands in for the page's script,
        // after which the player is expected to load the video.
        val bridge = shadowOf(webView).getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge
        bridge.sendYouTubeIFrameAPIReady()
        bridge.sendReady()
        ShadowLooper.idleMainLooper()
        // The URL doubles as the failure message, and it must carry the chosen link's video id,
        // riceVid01.
        assertTrue(shadowOf(webView).lastLoadedUrl, shadowOf(webView).lastLoadedUrl.contains("riceVid01"))
        // leaving the player releases it
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitUntil(10_000) { shadowOf(webView).wasDestroyCalled() }
    }

    @Test
    fun categoryWithoutSubCategoriesThenNoLinks() {
        openVideos()
        compose.waitForText("Goats")
        compose.onNodeWithText("Goats").performClick()
        compose.waitForText("Goat shed")
        compose.onNodeWithText("Fish").performClick()
        // Fish has no links, so the Goat shed link must leave and none of the links of Crops may
        // take its place.
        compose.waitUntil(10_000) { "Goat shed" !in compose.screenTexts() }
        assertFalse("Rice planting" in compose.screenTexts())
    }

    @Test
    fun noInternetShowsMessage() {
        openVideos(internet = false)
        compose.waitForText("No internet connection found")
        compose.onNodeWithText("OK").performClick()
        compose.waitUntil(10_000) { "No internet connection found" !in compose.screenTexts() }
    }

    private fun webView(): WebView? = find(compose.activity.window.decorView)

    /**
     * Searches depth-first over the children in order and returns the first WebView it meets, or
     * null when the tree has none.
     */
    private fun find(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
}
