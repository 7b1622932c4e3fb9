// Stand-in for Firebase Cloud Messaging's message: the data map that the app reads.
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String>)
