// Stand-in for the Facebook Android SDK core (com.facebook:facebook-core): the SDK's set-up call, access token,
// callback types and the CallbackManager that hands sign-in results on. See com.facebook.login.LoginManager for the
// sign-in itself.
package com.facebook

import android.content.Context
import android.content.Intent

/** A Facebook access token; the stand-in's tokens don't expire. */
class AccessToken(val token: String) {
    val isExpired: Boolean get() = false

    companion object {
        private var current: AccessToken? = null

        @JvmStatic
        fun getCurrentAccessToken(): AccessToken? = current

        @JvmStatic
        fun setCurrentAccessToken(accessToken: AccessToken?) {
            current = accessToken
        }
    }
}

/** The SDK's set-up: the stand-in has nothing to set up. */
object FacebookSdk {
    @JvmStatic
    fun sdkInitialize(context: Context) {}
}

open class FacebookException(message: String? = null) : RuntimeException(message)

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)
    fun onCancel()
    fun onError(exception: FacebookException)
}

/** Takes the activity results the app forwards and hands them to the callback registered for their request code. */
interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = CallbackManagerImpl()
    }
}

internal class CallbackManagerImpl : CallbackManager {
    val callbacks = HashMap<Int, (Int) -> Unit>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val callback = callbacks[requestCode] ?: return false
        callback(resultCode)
        return true
    }
}
