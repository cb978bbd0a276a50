/*
 * Credentials that log in through the user API with a Facebook access token and an optional
 * receipt.
 */
package com.prineno.facebook

import com.facebook.AccessToken
import com.prineno.subscriptions.Receipt
import com.prineno.user.Credentials
import com.prineno.user.User
import com.prineno.user.UserApi

import io.reactivex.Single

data class FacebookCredentials(
        private val accessToken: AccessToken,
        private val receipt: Receipt?
) : Credentials {

    /**
     * A null receipt sends both the receipt id and the receipt token as null.
     */
    override fun login(api: UserApi): Single<User> = api.loginWithFacebook(accessToken.token, receipt?.id, receipt?.token)
}
