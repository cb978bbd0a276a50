/*
 * The outcome of a Facebook login: either the granted access token or the failure exception.
 */
package com.prineno.facebook

import com.facebook.AccessToken
import com.facebook.FacebookException

sealed class FacebookLoginResult {

    data class Success(val accessToken: AccessToken) : FacebookLoginResult()
    data class Error(val error: FacebookException) : FacebookLoginResult()
}
