// Stand-in for Firebase Cloud Messaging, which needs Google's servers: only the members the app
// calls. The push token is made on this machine, once per process; nothing is ever delivered.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {

    private val deviceToken = UUID.randomUUID().toString()

    /**
     * Already complete, unlike Firebase's, which waits on its servers.
     */
    val token: Task<String>
        get() = Tasks.forResult(deviceToken)

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
