/*
 * Receives Firebase Cloud Messaging messages, copies the data payload into an AppNotification and
 * posts it through AppNotificationUtils. When no user session is stored, tapping the notification
 * opens MainActivity in a fresh task. Otherwise the tap target comes from
 * AppNotificationUtils.filterNotification. A main-thread coroutine scope backed by a SupervisorJob
 * runs the save step, and onDestroy cancels that job.
 */
package com.fenriria.geokrishi.partner.firebase

import android.app.PendingIntent
import android.content.Intent
import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.fenriria.geokrishi.partner.MainActivity
import com.fenriria.geokrishi.partner.sharedpreferences.SessionManager
import com.fenriria.geokrishi.partner.utils.DateAndTimeUtils
import com.fenriria.geokrishi.partner.utils.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class AppFCMService : FirebaseMessagingService() {


    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others. Cancelling it in
     * onDestroy stops all work started from scope.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    companion object {

        const val N_TYPE_DEFAULT = "default"
        const val N_TYPE_WEATHER_WARNING = "weather_warning"
        const val N_TYPE_UPCOMING_TASK = "upcoming_task"
        const val N_TYPE_MARKET_PRICE = "market_price"
        const val N_TYPE_SOIL_TEST_RESULT = "soil_test_result"
        const val N_TYPE_TODO_TASK = "to_do_task"
        const val N_TYPE_NOT_MARKED_COMPLETED = "not_marked_completed"
        const val N_TYPE_NEWS = "news"
        const val N_TYPE_EVENT = "event"
        const val N_TYPE_TRAINING = "training"

        const val N_FARM_ADD = "farm_add"
        const val N_CROP_ADD = "crop_add"
        const val N_CROP_HEALTH = "crop_health"


    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The refreshed registration token is only logged here and is not stored or sent anywhere
        // in this method.
        Logger.log("f token $token")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {

            // Only the data map is read, so title and body must arrive as data keys. Any missing
            // key leaves the matching field null.
            val data = remoteMessage.data

            val appNotification = AppNotification()
            appNotification.date = DateAndTimeUtils.getFormattedDate()
            appNotification.title = data["title"]
            appNotification.body = data["body"]
            appNotification.largeIconUrl = data["largeIconUrl"]
            appNotification.smallIconUrl = data["smallIconUrl"]
            appNotification.data = data["notifData"]
            appNotification.type = data["type"]
            appNotification.seen = false
            appNotification.clickAction = data["click_action"]


            // The save is launched and not awaited, so the notification is shown without waiting
            // for it to finish.
            scope.launch {
                saveNotification(appNotification)
            }
            sendNotification(appNotification)

        } catch (e: Exception) {
            // An exception while building or showing the notification is logged and swallowed, so
            // that message produces no notification.
            Log.d(
                "firebase ex ",
                e.message ?: e.toString()
            )
        }
    }

    private fun sendNotification(appNotification: AppNotification?) {


        val sessionManager = SessionManager.getInstance(applicationContext)
        // runBlocking holds the calling thread until the stored session is read, because the
        // choice of pending intent depends on it.
        val userSession = runBlocking { sessionManager.findOne() }

        val notifyPendingIntent: PendingIntent?


        if (userSession == null) {
            // NEW_TASK together with CLEAR_TASK starts MainActivity in a new task and clears any
            // existing task for it.
            val notifyIntent = Intent(this, MainActivity::class.java)
            notifyIntent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Request code 0 with FLAG_UPDATE_CURRENT means notifications whose intents are equal
            // share one PendingIntent, which later calls update in place.
            notifyPendingIntent =
                PendingIntent.getActivity(
                    this,
                    0,
                    notifyIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
        } else {
            notifyPendingIntent =
                AppNotificationUtils.filterNotification(this, appNotification!!)
        }
        // showNotification is called with isOnline left at its default of true.
        AppNotificationUtils.showNotification(this, appNotification!!, notifyPendingIntent!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    private fun saveNotification(appNotification: AppNotification) {
    }


}
