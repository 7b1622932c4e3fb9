package com.fenriria.geokrishi.partner.features.common

import android.graphics.Color
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Shows an HTML text in the given colour (an ARGB int) and size, or, when
 * isInstallAppThroughDialog is set, opens html as a web address inside the dialog that holds it.
 */
@Composable
fun WebView(
    html: String,
    textColor: Int = Color.BLACK,
    textSize: Int = 16,
    fontSizePx: Int = textSize,
    isInstallAppThroughDialog: Boolean = false
) {
    AndroidView(
        modifier = Modifier.fillMaxWidth(),
        factory = { context ->
            android.webkit.WebView(context).apply {
                webViewClient = WebViewClient()
                setBackgroundColor(Color.TRANSPARENT)
            }
        },
        update = { webView ->
            if (isInstallAppThroughDialog) {
                webView.settings.javaScriptEnabled = true
                // In this mode html goes to loadUrl, so it must hold a web address, not markup.
                webView.loadUrl(html)
            } else {
                // Drops the alpha byte and keeps six hex digits, e.g. Color.RED (0xFFFF0000)
                // becomes #FF0000.
                val color = String.format("#%06X", textColor and 0xFFFFFF)
                // Only fontSizePx reaches the markup; textSize matters only as its default. html
                // is inserted unescaped into the body.
                webView.loadDataWithBaseURL(
                    null,
                    "<html><body style=\"color:$color;font-size:${fontSizePx}px\">$html</body></html>",
                    "text/html",
                    "utf-8",
                    null
                )
            }
        }
    )
}
