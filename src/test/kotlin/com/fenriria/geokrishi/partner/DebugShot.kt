package com.fenriria.geokrishi.partner

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DebugShot {
    @get:Rule(order = 0) val stub = StubServerRule { loadSample(File("stubs/server/sample")) }
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    @Test fun shot() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        compose.logIn()
        compose.waitForText("Krishi gyan")
        Thread.sleep(2000); compose.waitForIdle()
        val view = compose.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
