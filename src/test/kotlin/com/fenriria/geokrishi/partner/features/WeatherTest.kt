/*
 * Checks the weather page of the app under Robolectric against a stub server seeded with one
 * location and three observations: two an hour apart from noon and one a day later. The stub rule
 * has the lower order, so JUnit applies it outside the compose rule and the data exists before the
 * activity starts. Each test logs in, opens the page from the home card and asserts on the
 * rendered text.
 */
package com.fenriria.geokrishi.partner.features

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.fenriria.geokrishi.partner.MainActivity
import com.fenriria.geokrishi.partner.StubServerRule
import com.fenriria.geokrishi.partner.logIn
import com.fenriria.geokrishi.partner.stub.WeatherData
import com.fenriria.geokrishi.partner.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WeatherTest {
    private val noon = 1797076800L // 12 December 2026, 12:00 UTC

    @get:Rule(order = 0)
    val stub = StubServerRule {
        weather.data.locations += WeatherData.Location(
            27.7, 85.3, mutableListOf(
                WeatherData.Observation(noon, 20.0, "Clear", "clear sky", "01d"),
                WeatherData.Observation(noon + 3600, 24.0, "Clear", "clear sky", "01d"),
                WeatherData.Observation(noon + 86400, 12.0, "Rain", "light rain", "10d")
            )
        )
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private fun openWeatherPage() {
        compose.logIn()
        compose.waitForText("आज", substring = true)
        // Combining the two matchers selects the clickable card whose text contains the word, not
        // some other node that also contains it.
        compose.onNode(hasClickAction() and hasText("आज", substring = true)).performClick()
        compose.waitForText("Weather report")
    }

    @Test
    fun weatherPageShowsTheDaysAndHoursOfTheStoredForecast() {
        openWeatherPage()
        compose.waitForText("Today,12/12/2026")
        compose.onNodeWithText("Demo Palika").assertExists()
        // 22 is the mean of the two same-day readings, 20.0 and 24.0.
        compose.onNodeWithText("22° C\nसफा आकाश").assertExists()
        compose.onAllNodesWithText("आइत").assertCountEquals(2) // the day in the grid and an hour in the row
        compose.onNodeWithText("हल्का वर्षा").assertExists()
        compose.waitForText("20°C")
        compose.onNodeWithText("24°C").assertExists()
    }

    @Test
    fun anHourWithAOneWordNameShowsIt() {
        // The extra observation is added after the rule has seeded the list but before the page is
        // opened.
        stub.server.weather.data.locations[0].observations += WeatherData.Observation(noon + 7200, 18.0, "Mist", "mist", "50d")
        openWeatherPage()
        compose.waitForText("कुहिरो\n")
    }

    @Test
    fun serverErrorShowsItsMessage() {
        compose.logIn()
        compose.waitForText("आज", substring = true)
        // Resetting the stub only now lets the home screen load first, while the weather request
        // that follows finds no data.
        stub.server.weather.reset()
        compose.onNode(hasClickAction() and hasText("आज", substring = true)).performClick()
        compose.waitForText("No weather data for this location")
    }
}
