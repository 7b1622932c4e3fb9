/*
 * Tests the Menus screen: seller and insurer categories, news and market links, institutes and
 * government office categories, plus an empty category and the offline case. openMenus runs as
 * @Before inside the rules, so the stub server and activity already exist when it seeds
 * categories, links and offices. It then logs in and opens the screen. Tests add office categories
 * afterwards, before navigating to them. menu scrolls the first scrollable to an item, while click
 * only waits and taps.
 */
package com.fenriria.geokrishi.partner.features.menunew

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.fenriria.geokrishi.partner.MainActivity
import com.fenriria.geokrishi.partner.StubServerRule
import com.fenriria.geokrishi.partner.features.menunew.model.MenuCategories
import com.fenriria.geokrishi.partner.features.menunew.model.OrgLinks
import com.fenriria.geokrishi.partner.features.menunew.model.Organization
import com.fenriria.geokrishi.partner.features.menunew.model.OrganizationCategory
import com.fenriria.geokrishi.partner.logIn
import com.fenriria.geokrishi.partner.screenTexts
import com.fenriria.geokrishi.partner.setInternet
import com.fenriria.geokrishi.partner.stub.MenusData.Office
import com.fenriria.geokrishi.partner.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MenusTest {
    @get:Rule(order = 0)
    val stub = StubServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private val data get() = stub.server.menus.data

    @Before
    fun openMenus() {
        // Categories are grouped by parent, and an isLink category opens a list of links instead
        // of offices.
        data.categories += MenuCategories(name = "Seed shops", slug = "seed_shops", isLink = false, parent = "market")
        data.categories += MenuCategories(name = "Online markets", slug = "online_markets", isLink = true, parent = "market")
        data.categories += MenuCategories(name = "Crop insurers", slug = "crop_insurers", isLink = false, parent = "insurance")
        // Links are keyed by slug: news for the news menu and the link category's own slug for its
        // list.
        data.links["news"] = mutableListOf(OrgLinks(name = "Krishi news", link = "https://news.example/"))
        data.links["online_markets"] = mutableListOf(OrgLinks(name = "Haat bazar", link = "https://haat.example/"))
        // An office's first field is a category slug or id; the entry with 9 as its number stays
        // out of the institutes list in these tests.
        data.offices += Office("seed_shops", 3, Organization(name = "Green Seeds", districtName = "Kaski"))
        data.offices += Office("educational_institution", 3, Organization(name = "Farm College", municipalityName = "Pokhara"))
        data.offices += Office("educational_institution", 9, Organization(name = "Far College"))
        compose.logIn()
        compose.waitForText("Menus")
        compose.onNodeWithText("Menus").performClick()
    }

    /** Scrolls the menu list (the first scrollable on screen) to the item and opens it. */
    private fun menu(text: String) {
        compose.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(text))
        click(text)
    }

    private fun click(text: String) {
        // Waits first, so a tap on a screen that is still loading does not fail for want of the
        // node.
        compose.waitForText(text)
        compose.onNodeWithText(text).performClick()
    }

    @Test
    fun menuItemsReachTheirLists() {
        // This category needs no scroll, unlike the later menu items.
        click("Seed shops")
        compose.waitForText("Green Seeds")
        menu("Agriculture news")
        compose.waitForText("Krishi news")
        menu("Agriculture institutes")
        compose.waitForText("Farm College")
        // screenTexts is compared by whole strings, so the absent entry is checked as an exact
        // text.
        assertFalse("Far College" in compose.screenTexts())
        menu("Agriculture insurance")
        compose.waitForText("Crop insurers")
    }

    @Test
    fun linkOpensWebDialog() {
        click("Online markets")
        click("Haat bazar")
        compose.waitForText("OK")
        // The dialog's WebView loaded exactly the chosen link.
        assertEquals(listOf("https://haat.example/"), loadedUrls())
        click("OK")
        // The dialog is gone once no screen text equals OK.
        compose.waitUntil { "OK" !in compose.screenTexts() }
    }

    /** The URLs that the WebViews in every window (the web dialog has its own) have loaded. */
    private fun loadedUrls(): List<String?> {
        // WindowManagerGlobal is reached by reflection, and its mViews field lists the root view
        // of each window, including dialogs.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = ArrayDeque(ReflectionHelpers.getField<List<View>>(global, "mViews"))
        val urls = mutableListOf<String?>()
        while (views.isNotEmpty()) {
            val view = views.removeFirst()
            // Records the last URL each WebView loaded, or null for one that loaded none.
            if (view is WebView) urls += shadowOf(view).lastLoadedUrl
            if (view is ViewGroup) (0 until view.childCount).forEach { views += view.getChildAt(it) }
        }
        return urls
    }

    @Test
    fun governmentCategoryToOfficeList() {
        // Category 1 has children, so tapping it lists child 11, whose offices are keyed by that
        // id as text.
        data.officeCategories += OrganizationCategory(id = 1, name = "Agriculture offices", hasChildren = true)
        data.officeCategories += OrganizationCategory(id = 11, name = "District office", hasChildren = false, parent = 1)
        data.offices += Office("11", 3, Organization(name = "Kaski agriculture office"))
        menu("Government offices")
        click("Agriculture offices")
        click("District office")
        compose.waitForText("Kaski agriculture office")
        // The heading joins the path of chosen names with hyphens.
        compose.waitForText("Government offices-Agriculture offices-District office")
    }

    @Test
    fun emptyCategoryAndNoInternet() {
        data.officeCategories += OrganizationCategory(id = 2, name = "Vet hospitals", hasChildren = false)
        menu("Government offices")
        click("Vet hospitals")
        compose.waitForText("Government offices-Vet hospitals")
        // Only the heading mentions the empty category, so no separate text equals its name.
        assertFalse("Vet hospitals" in compose.screenTexts())
        // Cutting the connection after the first lists have loaded makes the next menu show the
        // offline message.
        setInternet(false)
        menu("Agriculture news")
        compose.waitForText("No internet connection found")
        click("OK")
        compose.waitUntil { "No internet connection found" !in compose.screenTexts() }
    }
}
