// Stand-in for Facebook Login (com.facebook.android:facebook-login). There is no Facebook here: the sign-in screen
// either ends cancelled (the default) or, when LoginManager.signInToken is set, signs in with that token, which a
// backend replacement must accept. The token is set in that one place (or by the system property
// "facebook.signInToken" at start).
package com.facebook.login

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.CallbackManagerImpl
import com.facebook.FacebookCallback

class LoginResult(val accessToken: AccessToken)

class LoginManager private constructor() {

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        (callbackManager as CallbackManagerImpl).callbacks[LOGIN_REQUEST_CODE] = { resultCode ->
            val token = signInToken
            if (resultCode == Activity.RESULT_OK && token != null) {
                val accessToken = AccessToken(token)
                AccessToken.setCurrentAccessToken(accessToken)
                callback.onSuccess(LoginResult(accessToken))
            } else {
                callback.onCancel()
            }
        }
    }

    /** The sign-in screen: its result comes back later through the fragment's onActivityResult, as from an activity. */
    fun logInWithReadPermissions(fragment: Fragment, permissions: Collection<String>) {
        Handler(Looper.getMainLooper()).post { fragment.onActivityResult(LOGIN_REQUEST_CODE, signInResultCode(), null) }
    }

    /** The same for a support-library fragment (the older version's screens). */
    fun logInWithReadPermissions(fragment: android.support.v4.app.Fragment, permissions: Collection<String>) {
        Handler(Looper.getMainLooper()).post { fragment.onActivityResult(LOGIN_REQUEST_CODE, signInResultCode(), null) }
    }

    private fun signInResultCode() = if (signInToken != null) Activity.RESULT_OK else Activity.RESULT_CANCELED

    fun logOut() {
        AccessToken.setCurrentAccessToken(null)
    }

    companion object {
        private const val LOGIN_REQUEST_CODE = 64206

        /** The token the sign-in screen logs in with; null: the user cancels. */
        @JvmStatic
        var signInToken: String? = System.getProperty("facebook.signInToken")

        private val instance = LoginManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
