package com.fenriria.geokrishi.partner.firebase

/**
 * A push message as the app keeps it: what AppFCMService reads from the message's data.
 */
class AppNotification {
    var date: String? = null
    var title: String? = null
    var body: String? = null
    var largeIconUrl: String? = null
    var smallIconUrl: String? = null
    var data: String? = null
    var type: String? = null
    /**
     * seen starts false and is the only non-null field. Every other field may stay null.
     */
    var seen: Boolean = false
    var clickAction: String? = null
}
