/*
 * Drives the home screen against the stub server. Before each test it stores farms, markets,
 * prices and weather observations, and each test then logs in and reads the screen. The first test
 * checks the farmer count, today's and the next day's weather, and that the prices follow the
 * chosen market. The second logs out and checks that the stored session is gone. The stub rule has
 * order 0, so the server is reset and the app is pointed at it before the compose rule launches
 * MainActivity.
 */
package com.fenriria.geokrishi.partner

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.fenriria.geokrishi.partner.features.dashboard.model.MarketListItem
import com.fenriria.geokrishi.partner.features.dashboard.model.MarketPriceResponseItem
import com.fenriria.geokrishi.partner.features.farmerLocation.model.FarmResponse
import com.fenriria.geokrishi.partner.sharedpreferences.SessionManager
import com.fenriria.geokrishi.partner.stub.WeatherData
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule(order = 0)
    val stub = StubServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Before
    fun storeHomeData() {
        // This runs after both rules, so the data is stored once the activity is up but before the
        // test logs in.
        val home = stub.server.home.data
        home.farms += FarmResponse.FarmDetail(1, "Upper terrace", "Ram Thapa", 27.71, 85.31)
        home.farms += FarmResponse.FarmDetail(2, "River field", "Sita Rai", 27.69, 85.29)
        home.markets += MarketListItem(id = 1, name = "Kalimati", nameNepali = "कालीमाटी")
        home.markets += MarketListItem(id = 2, name = "Balkhu", nameNepali = "बल्खु")
        // This row is for the same market as Tomato but has an earlier date; the test expects it
        // not to show.
        home.prices += MarketPriceResponseItem(date = "2026-12-11", market = 1, productName = "Old tomato", wholesaleMin = 1.0)
        home.prices += MarketPriceResponseItem(date = "2026-12-12", market = 1, productName = "Tomato", wholesaleMin = 55.0, wholesaleMax = 65.0)
        home.prices += MarketPriceResponseItem(date = "2026-12-12", market = 2, productName = "Onion", wholesaleMin = 90.0)
        // Three observations follow: two an hour apart on one day and one a day later.
        val day = 1797033600L
        // These coordinates match the office location in StubServerRule's login data, so the app's
        // weather request finds this location.
        stub.server.weather.data.locations += WeatherData.Location(
            27.7, 85.3, mutableListOf(
                WeatherData.Observation(day, 20.0, "Clear", "clear sky", "01d"),
                WeatherData.Observation(day + 3600, 24.0, "Clear", "clear sky", "01d"),
                WeatherData.Observation(day + 86400, 12.0, "Rain", "light rain", "10d")
            )
        )
    }

    @Test
    fun homeShowsFarmersTodaysWeatherAndTheChosenMarketsPrices() {
        compose.logIn()
        compose.waitForText("2 Farmers")
        // 22 is the average of that day's 20 and 24 readings, shown with the label for today.
        compose.waitForText("22° C\n  आज")
        // 12 is the single reading of the following day.
        compose.onNodeWithText("12°C").assertExists()
        compose.waitForText("Tomato")
        compose.onNodeWithText("Old tomato").assertDoesNotExist()

        // The user's own market from the login data is shown first; clicking it opens the choice,
        // and the other market is picked next.
        compose.onNode(hasText("कालीमाटी") and hasClickAction()).performClick()
        compose.onNodeWithText("बल्खु").performClick()
        compose.waitForText("Onion")
        // After the switch, the second market's prices replace those of the first.
        compose.onNodeWithText("Tomato").assertDoesNotExist()
    }

    @Test
    fun logOutClearsTheSessionAndReturnsToLogin() {
        compose.logIn()
        compose.waitForText("Log out")
        compose.onNodeWithText("Log out").performClick()
        compose.waitForText("Are you sure you want to log out?")
        compose.onNodeWithText("OK").performClick()
        compose.waitForText("Partner log in")
        // findOne gives null once logging out has cleared the stored session.
        assertNull(SessionManager.getInstance(compose.activity).findOne())
    }
}
