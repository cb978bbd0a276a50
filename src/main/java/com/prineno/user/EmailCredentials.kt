/*
 * Logs in by passing the email and password to the UserApi email login, yielding the user as a
 * Single.
 */
package com.prineno.user

import io.reactivex.Single

data class EmailCredentials(
    private val email: String,
    private val password: String
) : Credentials {

    override fun login(api: UserApi): Single<User> = api.loginWithEmail(email, password)
}
