/*
 * Checks the group market screen against the bazar store of the stub server. Products are stored
 * by project and crop category, the screen is opened after log in, and category clicks are
 * expected to swap the product grid. The stub's products route filters by project and, when
 * items__product_type is given, by category, ten to a page. Cabbage, of project 8, must never
 * appear, and gone waits for a text to leave the screen.
 */
package com.fenriria.geokrishi.partner.features.samuhik_bazar

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.fenriria.geokrishi.partner.MainActivity
import com.fenriria.geokrishi.partner.StubServerRule
import com.fenriria.geokrishi.partner.features.krishiGyan.model.CropCategoryItem
import com.fenriria.geokrishi.partner.features.samuhik_bazar.dto.PagingProductList
import com.fenriria.geokrishi.partner.logIn
import com.fenriria.geokrishi.partner.screenTexts
import com.fenriria.geokrishi.partner.setInternet
import com.fenriria.geokrishi.partner.stub.BazarData
import com.fenriria.geokrishi.partner.stub.WeatherData
import com.fenriria.geokrishi.partner.waitForText
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SamuhikBazarTest {
    @get:Rule(order = 0)
    val stub = StubServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private val bazar get() = stub.server.bazar.data

    /**
     * Every product gets a quantity of 4 kg at a selling price of 50, so the total the test
     * expects on a card is 200, that is 4 × 50.
     */
    private fun product(project: Int, type: Int, name: String, status: String = "available") = BazarData.Product(
        project, type, PagingProductList.Product(
            nameNep = name, status = status, seller = "Ram", quantity = 4, unit = "kg", sellingPrice = 50,
            availableDateNep = "2081-05-01"
        )
    )

    private fun openBazar(internet: Boolean = true) {
        // The store is filled before the log in, so the first requests after it already find the
        // categories and a weather location.
        bazar.cropCategories += listOf(CropCategoryItem(1, "Vegetables"), CropCategoryItem(2, "Fruits"), CropCategoryItem(3, "Grains"))
        stub.server.weather.data.locations += WeatherData.Location(27.7, 85.3)
        compose.logIn()
        compose.waitForText("Group market")
        setInternet(internet)
        compose.onNodeWithText("Group market").performClick()
    }

    /**
     * Matches whole node texts exactly and polls for up to ten seconds; a longer text that merely
     * contains the given one does not count.
     */
    private fun gone(text: String) = compose.waitUntil(10_000) { compose.screenTexts().none { it == text } }

    @Test
    fun categoryProductsNextPageOtherCategoryAndNone() {
        bazar.products += product(7, 2, "Apple", status = "booked")
        (1..12).forEach { bazar.products += product(7, 1, "Tomato $it") }
        bazar.products += product(8, 1, "Cabbage")
        openBazar()
        // Before any category is picked, the grid shows Apple, of type 2, so the first request is
        // not limited to one category.
        compose.waitForText("Apple")
        compose.onNodeWithText("Vegetables").performClick()
        // Twelve tomatoes at ten a page: the stub reports totalPages (12 + 9) / 10 = 2 and
        // nextPage 2 on page 1, so Tomato 12 comes only from a second request.
        compose.waitForText("Tomato 1")
        gone("Apple")
        // the second list on screen is the product grid; the first, the categories
        compose.onAllNodes(hasScrollToNodeAction())[1].performScrollToNode(hasText("Tomato 12"))
        assertFalse("Cabbage" in compose.screenTexts())
        compose.onNodeWithText("Fruits").performClick()
        compose.waitForText("Apple")
        compose.waitForText("booked")
        compose.waitForText("Quantity: 4 kg")
        compose.waitForText("Total price:रू. 200")
        gone("Tomato 1")
        compose.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText("Grains"))
        // Grains, type 3, has no products, so Apple must leave and no tomato may come back.
        compose.onNodeWithText("Grains").performClick()
        gone("Apple")
        assertFalse(compose.screenTexts().any { it.startsWith("Tomato") })
    }

    @Test
    fun expiredTokenShowsRetry() {
        bazar.products += product(7, 1, "Tomato")
        openBazar()
        compose.waitForText("Tomato")
        // Clearing the tokens turns the next /api/ request into a 401, for which the screen is
        // expected to offer its retry text.
        stub.server.tokens.clear()
        compose.onNodeWithText("Vegetables").performClick()
        compose.waitForText("पुन: प्रयास गर्नुहोस्")
    }

    @Test
    fun noInternetShowsMessage() {
        openBazar(internet = false)
        compose.waitForText("No internet connection found")
        compose.onNodeWithText("OK").performClick()
        gone("No internet connection found")
    }
}
