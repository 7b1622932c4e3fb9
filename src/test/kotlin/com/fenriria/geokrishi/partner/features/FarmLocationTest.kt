/*
 * Tests the farm-location screen. Before each test it stores two farms and soil and temperature
 * detail for the first only, logs in, and navigates straight to the screen. One test picks the
 * farm with detail and reads its values. The other picks the farm without detail and expects the
 * server's not-found message.
 */
package com.fenriria.geokrishi.partner.features

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.fenriria.geokrishi.partner.MainActivity
import com.fenriria.geokrishi.partner.StubServerRule
import com.fenriria.geokrishi.partner.features.farmerLocation.dto.FarmsDetail
import com.fenriria.geokrishi.partner.features.farmerLocation.model.FarmResponse
import com.fenriria.geokrishi.partner.logIn
import com.fenriria.geokrishi.partner.navigation.Screen
import com.fenriria.geokrishi.partner.waitForText
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FarmLocationTest {
    @get:Rule(order = 0)
    val stub = StubServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Before
    fun openFarmLocations() {
        val home = stub.server.home.data
        home.farms += FarmResponse.FarmDetail(1, "Upper terrace", "Ram Thapa", 27.71, 85.31)
        home.farms += FarmResponse.FarmDetail(2, "River field", "Sita Rai", 27.69, 85.29)
        // Only farm 1 gets detail, so a request for farm 2 gives the not-found answer that the
        // second test expects.
        home.farmDetails += FarmsDetail(
            id = 1, locationName = "Upper terrace", minTemp = "8", maxTemp = "27",
            soilAttributes = FarmsDetail.SoilAttributes(boron = "0.5", ph = 6.2)
        )
        compose.logIn()
        // The home screen has to be up before the navigate call, or the back stack is not ready.
        compose.waitForText("Krishi gyan")
        // The map's info window opens this screen; under Robolectric the map has no Play services.
        compose.runOnUiThread { compose.activity.navController.navigate(Screen.FarmerLocationScreen.route) }
        compose.waitForText("Farm locations")
    }

    @Test
    fun aChosenFarmShowsItsSoilAndTemperature() {
        // Seeing the second farm's name shows the list has loaded before anything is clicked.
        compose.waitForText("River field")
        compose.onNodeWithText("Upper terrace").performClick()
        // Each label and its value form one text ending in a space, so the match includes that
        // space.
        compose.waitForText("Farm name:Upper terrace ")
        compose.onNodeWithText("Boron:0.5 ").assertExists()
        compose.onNodeWithText("pH:6.2 ").assertExists()
        compose.onNodeWithText("Minimum temperature:8 ").assertExists()
        compose.onNodeWithText("Maximum temperature:27 ").assertExists()
    }

    @Test
    fun aFarmWithoutDetailShowsTheServersMessage() {
        compose.waitForText("River field")
        compose.onNodeWithText("River field").performClick()
        // The message names the farm id that was asked for.
        compose.waitForText("Farm 2 not found")
    }
}
