// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): nothing is sent anywhere; the last
// log lines and recorded exceptions are kept in memory (logs, exceptions) so that a test can read them.
package com.google.firebase.crashlytics

import java.util.LinkedList

class FirebaseCrashlytics private constructor() {

    val logs = LinkedList<String>()
    val exceptions = LinkedList<Throwable>()
    var isCollectionEnabled = false
        private set

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        isCollectionEnabled = enabled
    }

    @Synchronized
    fun log(message: String) {
        logs += message
        if (logs.size > KEPT) logs.removeFirst()
    }

    @Synchronized
    fun recordException(throwable: Throwable) {
        exceptions += throwable
        if (exceptions.size > KEPT) exceptions.removeFirst()
    }

    companion object {
        private const val KEPT = 100
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance() = instance
    }
}
