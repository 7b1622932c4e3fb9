/*
 * Builds and posts system notifications from AppNotification objects and creates the pending
 * intents that open MainActivity when a notification is tapped. showNotification makes sure the
 * high-importance channel exists on Android O and later. It then fills a NotificationCompat
 * builder from the title and body, may add a bitmap icon and hands the builder to
 * notifyNotification. The large-icon and big-picture helpers follow the same path of building and
 * then notifying, with extra styling. All members live in the companion object, so callers use
 * them on the class without an instance.
 */
package com.fenriria.geokrishi.partner.firebase

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build

import androidx.core.app.NotificationCompat

import com.fenriria.geokrishi.partner.MainActivity
import com.fenriria.geokrishi.partner.R

class AppNotificationUtils {
    companion object {

        /**
         * getIntent picks the target and getPendingIntent wraps it. getIntent ignores the
         * notification's content, so every tap targets MainActivity.
         */
        fun filterNotification(context: Context, appNotification: AppNotification): PendingIntent {
            return getPendingIntent(context, getIntent(context, appNotification))
        }

        fun getIntent(context: Context, appNotification: AppNotification): Intent {
            return Intent(context, MainActivity::class.java)
        }

        /**
         * The assignment replaces any flags already on the intent rather than adding to them.
         * NEW_TASK lets the activity start from a non-activity context such as a service.
         */
        fun getPendingIntent(context: Context, notifyIntent: Intent): PendingIntent {
            notifyIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            return PendingIntent.getActivity(
                context,
                0,
                notifyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }


        public fun showNotification(
            context: Context,
            appNotification: AppNotification,
            notifyPendingIntent: PendingIntent?,
            isOnline: Boolean = true
        ) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Notification channels exist only from Android O. Creating a channel whose id already
            // exists does not reset the settings the user has changed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelId = "CHANNEL_GPSVTS"
                val channelName = "GPSVTS"
                val importance = NotificationManager.IMPORTANCE_HIGH
                val notificationChannel =
                    NotificationChannel(channelId, channelName, importance)
                notificationChannel.description =
                    channelName
                notificationChannel.enableLights(true)
                notificationChannel.lightColor = Color.RED
                // Values alternate between wait and vibrate in milliseconds: start at once,
                // vibrate 1000, pause 500, vibrate 1000.
                notificationChannel.vibrationPattern = longArrayOf(0, 1000, 500, 1000)
                notificationChannel.enableVibration(true)
                notificationManager.createNotificationChannel(notificationChannel)
            }
            // This channel id must match the one created above, or the notification is not shown
            // on Android O and later.
            val notificationBuilder: NotificationCompat.Builder =
                NotificationCompat.Builder(context, "CHANNEL_GPSVTS")
            // DEFAULT_ALL applies the default sound, vibration and lights, and setWhen stamps the
            // current time.
            notificationBuilder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.geokrishi_notification_logo)
                .setTicker(context.resources.getString(R.string.app_name))
                .setContentTitle(appNotification.title)
                .setContentText(appNotification.body)
                .setContentIntent(notifyPendingIntent)
                .setAutoCancel(true)
            // When an icon URL is present, both branches still post the notification; a loaded
            // bitmap only adds a large icon.
            if (!appNotification.smallIconUrl.isNullOrEmpty()) {


                val myImage: Bitmap? =
                    getBitmapIfAvailable(context, appNotification.smallIconUrl!!)
                if (myImage != null) {
                    notificationBuilder.setLargeIcon(myImage)
                    notifyNotification(notificationManager, notificationBuilder)
                } else {
                    notifyNotification(notificationManager, notificationBuilder)
                }

            } else {
                // Without an icon URL, the app icon set above is replaced by a system drawable.
                notificationBuilder.setSmallIcon(android.R.drawable.ic_notification_clear_all)
                notifyNotification(notificationManager, notificationBuilder)
            }

        }

        /**
         * Returns a bitmap for the given path or null. Callers treat null as meaning no image.
         */
        fun getBitmapIfAvailable(context: Context, filePath: String): Bitmap? {
            return null
        }

        /**
         * The large icon is set, and the flow continues to showBigPictureNotif, only when a bitmap
         * comes back; otherwise nothing is posted. A null smallIconUrl throws because of the
         * non-null assertion.
         */
        fun showLargeIconNotif(
            context: Context,
            appNotification: AppNotification,
            notificationManager: NotificationManager,
            notificationBuilder: NotificationCompat.Builder
        ) {

            val myImage =
                getBitmapIfAvailable(
                    context,
                    appNotification.smallIconUrl!!
                )
            myImage?.let {
                notificationBuilder.setLargeIcon(myImage)
                showBigPictureNotif(
                    context,
                    appNotification,
                    notificationManager,
                    notificationBuilder
                )
            }

        }

        /**
         * With no large icon URL, the builder is posted as it is. With a URL, a BigPictureStyle is
         * added and posted only if the bitmap loads, so a failed load posts nothing.
         */
        fun showBigPictureNotif(
            context: Context,
            appNotification: AppNotification,
            notificationManager: NotificationManager,
            notificationBuilder: NotificationCompat.Builder
        ) {
            if (appNotification.largeIconUrl.isNullOrEmpty()) {
                notifyNotification(notificationManager, notificationBuilder)
            } else {
                val myImage: Bitmap? =
                    getBitmapIfAvailable(
                        context,
                        appNotification.largeIconUrl!!
                    )
                if (myImage != null) {
                    notificationBuilder.setStyle(
                        NotificationCompat.BigPictureStyle().bigPicture(myImage)
                    )
                    notifyNotification(notificationManager, notificationBuilder)
                }
            }
        }

        fun notifyNotification(
            notificationManager: NotificationManager,
            builder: NotificationCompat.Builder
        ) {
            // The id is the current time in milliseconds truncated to Int, so each call normally
            // adds a separate notification. Two calls in the same millisecond share an id, and the
            // later one replaces the earlier.
            notificationManager.notify(
                System.currentTimeMillis().toInt(),
                builder.build()
            )
        }

    }
}
