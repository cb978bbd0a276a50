/*
 * Registers through the user API with a Facebook access token and requires exactly one of a
 * receipt or a lottery id.
 */
package com.prineno.facebook

import com.facebook.AccessToken
import com.prineno.subscriptions.Receipt
import com.prineno.user.Registration
import com.prineno.user.User
import com.prineno.user.UserApi

import io.reactivex.Single

data class FacebookRegistration(
        private val accessToken: AccessToken,
        private val receipt: Receipt?,
        private val lotteryId: String?
) : Registration {

    init {
        // Comparing the two null checks rejects the case where both are set and the case where
        // both are null.
        if ((lotteryId != null) == (receipt != null)) {
            throw IllegalArgumentException("Cannot attempt to register without one of either receipt or lottery id")
        }
    }

    /**
     * The flag is false for a blank lottery id, even though the init block accepts a blank id as
     * present.
     */
    override fun register(api: UserApi): Single<User> = api.registerWithFacebook(
            accessToken.token, receipt?.id, receipt?.token, !lotteryId.isNullOrBlank(), lotteryId
    )
}
