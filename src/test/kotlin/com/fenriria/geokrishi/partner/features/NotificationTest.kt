/*
 * Covers notifications in two ways. The bell screen lists only the logged-in user's stored
 * notifications, fetched page by page. A push message handed to the FCM service posts a system
 * notification that opens MainActivity. The first test goes through login and the UI; the second
 * builds the service with Robolectric and reads the shadow notification manager.
 */
package com.fenriria.geokrishi.partner.features

import android.app.Notification
import android.app.NotificationManager
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.hasScrollAction
import com.fenriria.geokrishi.partner.MainActivity
import com.fenriria.geokrishi.partner.StubServerRule
import com.fenriria.geokrishi.partner.USER
import com.fenriria.geokrishi.partner.features.notification.model.NotificationResponse
import com.fenriria.geokrishi.partner.firebase.AppFCMService
import com.fenriria.geokrishi.partner.logIn
import com.fenriria.geokrishi.partner.stub.NotificationsData
import com.fenriria.geokrishi.partner.waitForText
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    @get:Rule(order = 0)
    val stub = StubServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun theBellListsTheUsersNotificationsPageByPage() {
        val notifications = stub.server.notifications.data.notifications
        (1..12).forEach {
            // The day of the month is zero-padded, so each notice gets its own date in order.
            val date = "2026-12-%02d".format(it)
            // There are twelve notices for USER, with the number in the title; the scroll below
            // needs all twelve to be loaded.
            notifications += NotificationsData.UserNotification(USER, NotificationResponse.Result(it, "Notice $it", "Body $it", date))
        }
        // This one is stored for another user, so it must not be listed.
        notifications += NotificationsData.UserNotification("someone", NotificationResponse.Result(99, "Not mine", "", "2026-12-30"))
        compose.logIn()
        compose.waitForText("Notifications")
        compose.onNodeWithText("Notifications").performClick()
        // Notice 12 shows first and Notice 1 sits at index 11, so the list runs from the latest
        // date down.
        compose.waitForText("Notice 12")
        compose.onNodeWithText("Not mine").assertDoesNotExist()
        // the last of 12 can be scrolled to once the second page has come
        compose.waitUntil(10_000) { runCatching { compose.onNode(hasScrollAction()).performScrollToIndex(11) }.isSuccess }
        compose.waitForText("Notice 1")
    }

    @Test
    fun aPushMessagePostsASystemNotification() {
        // create() runs the service's onCreate before any message is delivered.
        val service = Robolectric.buildService(AppFCMService::class.java).create().get()
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))

        service.onMessageReceived(RemoteMessage(mapOf("title" to "Rain alert", "body" to "Heavy rain tonight")))
        // single() fails unless exactly one notification was posted.
        val posted = manager.allNotifications.single()
        assertEquals("Rain alert", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Heavy rain tonight", posted.extras.getString(Notification.EXTRA_TEXT))
        // The content intent's saved intent targets MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // the notification's id is the time it is posted
        // This message has no title key.
        service.onMessageReceived(RemoteMessage(mapOf("body" to "No title here")))
        // The notification is picked by its text because two are now posted.
        val untitled = manager.allNotifications.single { it.extras.getString(Notification.EXTRA_TEXT) == "No title here" }
        // A missing title key leaves the title extra unset.
        assertNull(untitled.extras.getCharSequence(Notification.EXTRA_TITLE))
    }
}
