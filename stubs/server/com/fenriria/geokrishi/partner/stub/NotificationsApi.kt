// Part of the stand-in for the app's API server.
package com.fenriria.geokrishi.partner.stub

import com.fenriria.geokrishi.partner.features.notification.model.NotificationResponse

class NotificationsData(val notifications: MutableList<UserNotification> = mutableListOf()) {
    class UserNotification(val user: String, val notification: NotificationResponse.Result)
}

/** Each user's notifications, newest first, a page at a time. */
class NotificationsApi(server: ApiServer) : Api<NotificationsData>(server, "notifications", NotificationsData::class.java, ::NotificationsData) {
    override fun routes() {
        server.get("api/notifications/") { call ->
            val mine = data.notifications.filter { it.user == call.user }.map { it.notification }
            Reply.ok(page(mine.sortedByDescending { it.date }, call.int("page")))
        }
    }
}
