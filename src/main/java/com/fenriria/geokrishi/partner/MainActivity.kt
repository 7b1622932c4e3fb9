/*
 * Hosts the app's Compose UI in one activity: it starts navigation at the splash route, hides the
 * system bars, and checks Google Play for a flexible update. onCreate creates the update manager
 * and starts the asynchronous update check before building the UI. The Play task's success
 * listener may later start the update flow on this activity. The navigation controller is assigned
 * during composition, so other code can read the public field only after the first composition has
 * run.
 */
package com.fenriria.geokrishi.partner

import android.os.Build
import android.os.Bundle
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.Task
import com.fenriria.geokrishi.partner.navigation.NavGraphNew
import com.fenriria.geokrishi.partner.navigation.Screen
import com.fenriria.geokrishi.partner.ui.theme.GeoKrishiTheme
import com.fenriria.geokrishi.partner.utils.Logger
import com.fenriria.geokrishi.partner.utils.rememberWindowInfo

class MainActivity : ComponentActivity() {

    private lateinit var appUpdateManager: AppUpdateManager

    /**
     * Lateinit: reading this before setContent's first composition throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavHostController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appUpdateManager = AppUpdateManagerFactory.create(this)
        askForAppUpdates(appUpdateManager)
        // Lets content draw behind the system bars, so the composables must apply inset padding
        // themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            GeoKrishiTheme {
                Surface(
                    modifier = Modifier
                        .background(MaterialTheme.colors.background)
                ) {
                    val windowInfo = rememberWindowInfo()
                    // Runs again on each recomposition, but rememberNavController returns the same
                    // remembered controller, so the field keeps pointing at one instance.
                    navController = rememberNavController()
                    Scaffold(
                        backgroundColor = MaterialTheme.colors.background,
                    )
                    {
                        NavGraphNew(
                            navController = navController,
                            screen = Screen.SplashScreen.route,
                            windowInfo = windowInfo
                        )
                    }
                }
            }
        }
        // Called after setContent; hideSystemUI repeats the setDecorFitsSystemWindows call made
        // above.
        hideSystemUI()
    }

    private fun hideSystemUI() {
        actionBar?.hide()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Below API 30 (R), window.insetsController does not exist, so the legacy flag is used,
        // which hides only the status bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            val windowInsetsController = window.insetsController
            if (windowInsetsController != null) {
                windowInsetsController.hide(WindowInsets.Type.statusBars())
                // systemBars already includes the status bars, so this call covers the previous
                // one; with this behaviour a swipe reveals the bars only temporarily.
                windowInsetsController.hide(WindowInsets.Type.systemBars())
                windowInsetsController.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
    }

    private fun askForAppUpdates(appUpdateManager: AppUpdateManager) {
        //Prompt for an update once the installed version is at least 2 days stale
        val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            Logger.log("I am inside addOnSuccessListener for app update")
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    // A null staleness becomes -1 and never passes the check; for example, 1 day
                    // skips the prompt and 2 days shows it.
                    if ((appUpdateInfo.clientVersionStalenessDays() ?: -1) >= 2) {
                        // 101 is the request code under which the update flow's result is returned
                        // to this activity.
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this@MainActivity, 101)
                    }
                }
            }
        }
    }
}
