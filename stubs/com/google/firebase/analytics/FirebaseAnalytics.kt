// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics): nothing is sent anywhere; the logged
// events are kept in memory (events) so that a test can read them.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import java.util.Collections

class FirebaseAnalytics private constructor() {

    /** The events logged, oldest first: name and parameters. */
    val events: MutableList<Pair<String, Bundle>> = Collections.synchronizedList(ArrayList())

    fun logEvent(name: String, params: Bundle?) {
        events += name to (params ?: Bundle.EMPTY)
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}
