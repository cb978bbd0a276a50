/*
 * Email sign-up data that registers through UserApi, attaching either a purchase receipt or a
 * lottery id.
 */
package com.prineno.user

import com.prineno.subscriptions.Receipt
import io.reactivex.Single

data class EmailRegistration(
        private val name: String,
        private val email: String,
        private val password: String,
        private val receipt: Receipt?,
        private val lotteryId: String?
) : Registration {

    init {
        // Exactly one of receipt and lotteryId must be set; both or neither throws
        // IllegalArgumentException.
        require((lotteryId == null) != (receipt == null)) { "Cannot attempt to register without one of either receipt or lottery id" }
    }

    /**
     * A blank lotteryId passes the check but sends false as the lottery flag.
     */
    override fun register(api: UserApi): Single<User> = api.registerWithEmail(
            name, email, password,
            receipt?.id, receipt?.token,
            !lotteryId.isNullOrBlank(), lotteryId
    )
}
