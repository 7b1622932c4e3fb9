// Stand-in for Firebase Cloud Messaging's service: a plain Service whose callbacks the app
// overrides. No server calls it here; a caller hands it a RemoteMessage itself.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    open fun onNewToken(token: String) {}

    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
