/*
 * Tests the farmers list against the stub's farmers store: paging, searching by each field, crop
 * filters, a farmer's detail, the empty message and the offline case. The farmer helper builds a
 * stub record whose ward number is the id and whose crops are the given names. search keeps
 * searchType in step with the choice shown on screen, so it reopens the type menu only on a
 * change. JUnit makes a new instance for each test, so searchType starts at the default every
 * time.
 */
package com.fenriria.geokrishi.partner.features.farmers_list

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.performTextReplacement
import com.fenriria.geokrishi.partner.MainActivity
import com.fenriria.geokrishi.partner.StubServerRule
import com.fenriria.geokrishi.partner.features.farmerLocation.dto.FarmsDetail
import com.fenriria.geokrishi.partner.features.farmers_list.model.FarmerCrop
import com.fenriria.geokrishi.partner.features.farmers_list.model.FarmerList
import com.fenriria.geokrishi.partner.logIn
import com.fenriria.geokrishi.partner.setInternet
import com.fenriria.geokrishi.partner.stub.FarmersData
import com.fenriria.geokrishi.partner.waitForText
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class FarmersTest {
    @get:Rule(order = 0)
    val stub = StubServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Read anew on each access, because theEmptyMessageWaitsForTheFirstPage replaces the whole
     * data object.
     */
    private val store get() = stub.server.farmers.data

    private fun farmer(id: Int, first: String, last: String, mobile: String, vararg crops: String, farms: List<FarmsDetail>? = null) =
        FarmersData.Farmer(mobile, FarmerList.Result(id, first, last, wardNo = "$id", crops = crops.map { FarmerList.Result.Crop(name = it) }, farms = farms))

    private fun clickFarmersTile() = compose.onNodeWithText(" Farmers", substring = true).performClick()

    private fun openFarmers() {
        compose.logIn()
        compose.waitForText(" Farmers", substring = true)
        clickFarmersTile()
        compose.waitForText("List of farmers")
    }

    /**
     * True when any node's text equals the argument exactly; unlike an assertion, it never fails.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    private var searchType = "First name"

    private fun search(type: String, query: String) {
        if (type != searchType) {
            // Taps the current type's label to open the menu, then taps the new type in it.
            compose.onNodeWithText(searchType).performClick()
            compose.onNodeWithText(type).performClick()
            searchType = type
        }
        // onNode demands a single text field, and replacement clears whatever an earlier search
        // left there.
        compose.onNode(hasSetTextAction()).performTextReplacement(query)
        compose.onNodeWithText("Search").performClick()
    }

    private fun waitGone(text: String) = compose.waitUntil(5_000) { !shown(text) }

    @Test
    fun pagesThroughFarmers() {
        (1..25).forEach { store.farmers += farmer(it, "Farmer%02d".format(it), "Last", "98000000$it") }
        openFarmers()
        // The ids are padded by %02d, so the names run from Farmer01 to Farmer25.
        compose.waitForText("Farmer01")
        assertFalse(shown("Farmer25"))
        // Swipes the list up and checks again until the last farmer appears, for up to ten
        // seconds.
        compose.waitUntil(10_000) {
            compose.onNode(hasScrollToIndexAction()).performTouchInput { swipeUp() }
            shown("Farmer25")
        }
    }

    @Test
    fun searchesByEachFieldAndShowsNoMatch() {
        store.farmers += farmer(1, "Ram", "Thapa", "9841000001")
        store.farmers += farmer(2, "Sita", "Gurung", "9852000002")
        openFarmers()
        compose.waitForText("Sita")

        // Lower-case queries are expected to match capitalised names.
        search("First name", "ram")
        waitGone("Sita")
        compose.waitForText("Ram")

        search("Last name", "gurung")
        waitGone("Ram")
        compose.waitForText("Sita")

        // The query 9841 is the start of the first farmer's number only.
        search("Mobile", "9841")
        waitGone("Sita")
        compose.waitForText("Ram")

        search("Mobile", "5555")
        // No mobile number contains 5555, so the empty-data message is expected.
        compose.waitForText("खाली डाटा फेला पर्यो")
        assertFalse(shown("Ram"))
    }

    @Test
    fun filtersByCrop() {
        store.crops += listOf(FarmerCrop(1, "Rice", "Dhan"), FarmerCrop(2, "Maize", "Makai"), FarmerCrop(3, "Wheat", "Gahun"))
        store.farmers += farmer(1, "Ram", "Thapa", "9841000001", "Rice")
        store.farmers += farmer(2, "Sita", "Gurung", "9852000002", "Maize", "Wheat")
        openFarmers()
        // The chips show the third FarmerCrop field while farmers' crops carry the second, and
        // picking a chip keeps the farmers with the matching crop.
        compose.waitForText("Makai")
        compose.waitForText("Ram")

        compose.onNodeWithText("Makai").performClick()
        waitGone("Ram")
        compose.waitForText("Sita")

        compose.onNodeWithText("Dhan").performClick()
        waitGone("Sita")
        compose.waitForText("Ram")

        compose.onNodeWithText("All farmers").performClick()
        compose.waitForText("Sita")
    }

    @Test
    fun showsDetailOfChosenFarmer() {
        // The two farms differ only in name and minimum temperature.
        val farm = { name: String, temp: String -> FarmsDetail(locationName = name, minTemp = temp, maxTemp = "30", minRainfall = "100", maxRainfall = "900") }
        store.farmers += farmer(1, "Ram", "Thapa", "9841000001", farms = listOf(farm("Upper field", "12")))
        store.farmers += farmer(2, "Sita", "Gurung", "9852000002", farms = listOf(farm("River plot", "15")))
        openFarmers()
        compose.waitForText("Sita")

        compose.onNodeWithText("Sita").performClick()
        compose.waitForText("Farmer:Sita Gurung")
        compose.waitForText("River plot", substring = true)
        // The expected texts end in a space after the value.
        compose.waitForText("Minimum temperature:15 ")
        compose.waitForText("Maximum rainfall:900 ")
        assertFalse(shown("Upper field"))
    }

    @Test
    fun theEmptyMessageWaitsForTheFirstPage() {
        val firstPage = CountDownLatch(1)
        // the server answers the list only once the test lets it
        stub.server.farmers.data = FarmersData(object : ArrayList<FarmersData.Farmer>() {
            // The iterator is created and then blocks until the latch opens, so any server read of
            // the list stalls. add during construction needs no iterator, so it does not block.
            override fun iterator(): MutableIterator<FarmersData.Farmer> = super.iterator().also { firstPage.await() }
        }.apply { add(farmer(1, "Ram", "Thapa", "9841000001")) })
        try {
            openFarmers()
            compose.waitForIdle()
            // While the first page is held back, the empty message must not show.
            assertFalse(shown("खाली डाटा फेला पर्यो"))
        } finally {
            // Opens the latch even when the assertion fails, so the stalled server read can
            // finish.
            firstPage.countDown()
        }
        compose.waitForText("Ram")
    }

    @Test
    fun noInternetShowsTheMessageInsteadOfCrops() {
        store.crops += FarmerCrop(1, "Rice", "Dhan")
        compose.logIn()
        compose.waitForText(" Farmers", substring = true)
        // The connection is cut after login but before the tile is tapped.
        setInternet(false)
        clickFarmersTile()
        compose.waitForText("No internet connection found")
        // The stored crop must not show while offline.
        assertFalse(shown("Dhan"))
    }
}
