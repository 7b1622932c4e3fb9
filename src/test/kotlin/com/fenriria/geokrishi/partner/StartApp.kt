package com.fenriria.geokrishi.partner

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.fenriria.geokrishi.partner.stub.ApiServer
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start: the host's part of running the app (README). Starts the stub server with the sample
 * data of stubs/server/sample, points the app at it, launches MainActivity as Android would, lets
 * it settle past the splash, prints the texts on screen and saves a screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    /**
     * Order 0 has the server loaded and the app pointed at it before the compose rule launches
     * MainActivity.
     */
    @get:Rule(order = 0)
    val host = object : ExternalResource() {
        override fun before() {
            val server = ApiServer()
            server.loadSample(File("stubs/server/sample"))
            StubServerRule.pointAppAt(server)
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // Any text at all means the splash has passed. waitForIdle then lets the next screen
        // finish its pending work.
        compose.waitUntil(10_000) { compose.screenTexts().isNotEmpty() }
        compose.waitForIdle()
        println("Texts on screen:")
        compose.screenTexts().forEach { println("  $it") }
        val view = compose.activity.window.decorView
        // The bitmap takes the laid-out size of the decor view. Drawing into it gives real pixels
        // only because the graphics mode is NATIVE.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // PNG is lossless, so the quality of 100 has no effect. The path is relative to the
        // working directory.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/screen.png")
    }
}
