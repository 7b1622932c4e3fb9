/*
 * Exercises the tools screen: each test logs in, opens Tools, scrolls the tool list to one tool
 * and checks what it works out. The fertilizer tests first fill the stub's tools store with crops
 * and their details, while the other tests need no stored data. switchTo also leaves a tool and
 * comes back to it. The fish culture test relies on this to clear its form, and the feed
 * calculator test relies on it to launch again.
 */
package com.fenriria.geokrishi.partner.features.tools

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.fenriria.geokrishi.partner.MainActivity
import com.fenriria.geokrishi.partner.StubServerRule
import com.fenriria.geokrishi.partner.features.tools.model.Crop
import com.fenriria.geokrishi.partner.features.tools.model.CropInfoDetail
import com.fenriria.geokrishi.partner.logIn
import com.fenriria.geokrishi.partner.screenTexts
import com.fenriria.geokrishi.partner.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ToolsTest {
    @get:Rule(order = 0)
    val stub = StubServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Matched as the whole text of a node, so it must keep its double space exactly as written.
     */
    private val phError = "पी.एच. मान 0.0 देखि  14.0 सम्म हुनुपर्दछ"

    /** Logs in and opens the tools screen, then the tool named. */
    private fun open(tool: String) {
        compose.logIn()
        compose.waitForText("Tools")
        compose.onNodeWithText("Tools").performClick()
        switchTo(tool)
    }

    /**
     * The tool list is found as the scrollable node that holds Shed management. A tool lower down
     * may be off screen, so the list is scrolled to it before the click.
     */
    private fun switchTo(tool: String) {
        compose.waitForText("Shed management")
        compose.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText("Shed management")))
            .performScrollToNode(hasText(tool))
        compose.onNodeWithText(tool).performClick()
    }

    private fun click(text: String) {
        compose.waitForText(text)
        compose.onNodeWithText(text).performClick()
    }

    private fun fertilizer() {
        stub.server.tools.data.crops += listOf(Crop(1, "Rice"), Crop(2, "Wheat"))
        stub.server.tools.data.cropDetails += mapOf(1 to CropInfoDetail(4.0, 2.0, 1.5), 2 to CropInfoDetail(5.0, 2.5, 1.5))
        open("Fertilizer calculator")
        // Rice, the first crop, shows its detail without a choice; the first value of each
        // CropInfoDetail appears as nitrogen, 4.0 for Rice and 5.0 for Wheat.
        compose.waitForText("Nitrogen: 4.0 kg per ropani")
    }

    private fun submitPh(ph: String) {
        // The form is scrolled down to its text field, and onNode then needs that field to be the
        // only node on screen that takes text.
        compose.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText("Soil texture"))).performScrollToNode(hasSetTextAction())
        compose.onNode(hasSetTextAction()).performTextInput(ph)
        click("हिसाब गर्नुहोस्")
    }

    @Test
    fun fertilizerCalculation() {
        fertilizer()
        click("Wheat")
        compose.waitForText("Nitrogen: 5.0 kg per ropani")
        // Several Low options are on screen, and the first is taken.
        compose.onAllNodesWithText("Low")[0].performClick()
        submitPh("5.5")
        // wheat's 5 kg N raised by a low nitrogen level, less DAP's share; lime for pH 5.5 in loam
        compose.waitForText("11.99", substring = true)
        listOf("4.08", "1.88", "25.00", "500 kg", "6.25 kg").forEach { compose.waitForText(it, substring = true) }
        click("OK")
        // The close of the dialog is awaited through the result's whole node text, which is the
        // number followed by a newline and a space.
        compose.waitUntil { "11.99\n " !in compose.screenTexts() }
    }

    @Test
    fun fertilizerPhMustBeANumberFrom0To14() {
        fertilizer()
        // Empty, non-numeric and above-14 input must each raise the range error, and Cancel closes
        // it before the next value is typed.
        listOf("", "abc", "15").forEach { ph ->
            submitPh(ph)
            compose.waitForText(phError)
            click("Cancel")
            compose.waitUntil { phError !in compose.screenTexts() }
        }
    }

    @Test
    fun fishCultureFromLengthAndWidthOrArea() {
        open("Fish culture")
        compose.waitForText("Length (m)")
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("50")
        click("Simple technology")
        // no width yet: no area, no table
        assertFalse("Production material" in compose.screenTexts())
        fields[1].performTextInput("200")
        // The area is length × width: 50 × 200 = 10000.
        compose.waitForText("10000")
        // Simple technology works at 0.7 per square metre, so 10000 × 0.7 = 7000.00; the same rate
        // gives 7070.00 for the 10100 below.
        compose.waitForText("7000.00 गोटा राख्ने")
        click("Semi intensive technology")
        compose.waitForText("220.00 के.जी.", substring = true)
        assertFalse("7000.00 गोटा राख्ने" in compose.screenTexts())

        // leaving the tool clears the form; an area typed directly
        switchTo("Shed management")
        switchTo("Fish culture")
        compose.waitForText("Area (sq. m)")
        // The third text field is the area field. Typed directly as 5000, full intensive
        // technology expects 7500.00, which is 1.5 per square metre.
        compose.onAllNodes(hasSetTextAction())[2].performTextInput("5000")
        click("Full intensive technology")
        compose.waitForText("7500.00", substring = true)
        compose.waitForText("Feed the fingerlings twice a day for the full intensive technology.")
        // the area field losing focus works out the land units
        compose.onAllNodes(hasSetTextAction())[0].performClick()
        compose.waitForText("7500.00", substring = true)

        // decimals: an area of 5000.5, then a length of 50.5 by 200
        compose.onAllNodes(hasSetTextAction())[2].performTextReplacement("5000.5")
        // The rate holds for decimals: 5000.5 × 1.5 = 7500.75.
        compose.waitForText("7500.75", substring = true)
        switchTo("Shed management")
        switchTo("Fish culture")
        compose.waitForText("Length (m)")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("50.5")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("200")
        // 50.5 × 200 = 10100, so a decimal length carries into the area.
        compose.waitForText("10100")
        click("Simple technology")
        compose.waitForText("7070.00 गोटा राख्ने")
    }

    @Test
    fun shedDetail() {
        open("Shed management")
        click("१० माउ बाख्राको वथान")
        compose.waitForText("१० माउ बाख्राको वथान को लागी", substring = true)
        // kids up to 3 months: 6 of them, 0.4 and 0.6 square metres each
        listOf("2.4", "3.6", "35.0").forEach { compose.waitForText(it) }
        click("OK")
        compose.waitUntil { "35.0" !in compose.screenTexts() }
    }

    @Test
    fun feedCalculatorOpensTheAppOrItsStorePage() {
        val app = "org.example.heifersolver"
        // This is a lambda, so each use takes the shadow of the activity current at that moment;
        // after recreate, that is a new activity.
        val activity = { shadowOf(compose.activity) }
        // With activities checked, a start whose intent no activity resolves fails. Neither the
        // app nor a store is installed, so the screen is expected to show its message.
        shadowOf(compose.activity.application).checkActivities(true)
        open("Feed calculator")
        compose.waitForText("तपाईको Device मा  play Store App उपलब्ध हुन सकेन")

        // Unchecked, each start is recorded without being resolved, so the store intent can be
        // read back. Earlier starts are cleared first so that only the relaunch is seen.
        shadowOf(compose.activity.application).checkActivities(false)
        switchTo("Fish culture")
        activity().clearNextStartedActivities()
        switchTo("Feed calculator")
        compose.waitForIdle()
        val store = activity().nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=$app", store.dataString)

        // A launcher activity registered for the package lets the app resolve, so opening the tool
        // is now expected to start it rather than the store page.
        val component = ComponentName(app, "$app.MainActivity")
        shadowOf(compose.activity.packageManager).apply {
            addActivityIfNotPresent(component)
            addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        switchTo("Fish culture")
        activity().clearNextStartedActivities()
        switchTo("Feed calculator")
        compose.waitForIdle()
        // The started intent may name the package through its component or only as its package.
        assertEquals(app, activity().nextStartedActivity.component?.packageName ?: activity().nextStartedActivity.`package`)
        // a configuration change does not launch it again
        compose.activityRule.scenario.recreate()
        compose.waitForIdle()
        assertNull(activity().nextStartedActivity)
    }
}
