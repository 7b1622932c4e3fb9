/*
 * Launches an outside app, whose package name is the heiferSolver string resource, when this
 * screen is first composed, or opens its store listing if it is not installed. The composable runs
 * the launcher and shows any error text it returns in a message box; an empty result means no
 * message.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.ShowMessageBox
import com.fenriria.geokrishi.partner.features.tools.event.ToolsEvent
import com.fenriria.geokrishi.partner.features.tools.state.ToolsState
import com.fenriria.geokrishi.partner.utils.findActivity

@Composable
fun FeedCalculatorScreenNew(
    uiState: () -> ToolsState,
    onHandleEvent: (ToolsEvent) -> Unit,
) {

    val context = LocalContext.current

    // Saved with the screen, so the app or store listing is launched once, not again on each
    // recomposition or configuration change.
    val alertMsg: String = rememberSaveable { openHeiferFeedCalculatorApp(context) }
    if (alertMsg.isNotEmpty()) {
        ShowMessageBox(alertMsg)
    }

}

/**
 * Returns an empty string on success; any exception during lookup or launch gives back a fixed
 * error text instead.
 */
private fun openHeiferFeedCalculatorApp(context: Context): String {
    return try {
        var intent: Intent? = findActivity(context)?.packageManager?.getLaunchIntentForPackage(
            context.getString(R.string.heiferSolver))
        // A null intent also results when no activity is found from the context, so that case
        // takes the store fallback too.
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        } else {
            // Not installed: open its Play Store listing instead
            intent = Intent(Intent.ACTION_VIEW).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                data = Uri.parse(
                    "market://details?id=" + context
                        .getString(R.string.heiferSolver)
                )
            }
        }
        // With no activity found, nothing starts, yet the empty string is still returned and no
        // message appears.
        findActivity(context)?.startActivity(intent)
        ""
    } catch (e: Exception) {
        e.printStackTrace()
        "तपाईको Device मा  play Store App उपलब्ध हुन सकेन"
    }


}
