package com.fenriria.geokrishi.partner

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule(order = 0)
    val stub = StubServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun startShowsLoginThenLogInOpensHome() {
        compose.waitForText("Partner log in")
        compose.logIn()
        compose.waitForText("Krishi gyan")
    }
}
