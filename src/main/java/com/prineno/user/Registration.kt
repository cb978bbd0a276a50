package com.prineno.user

import io.reactivex.Single

/** A way to create an account: it asks the API to register the user and returns it. */
interface Registration {
    fun register(api: UserApi): Single<User>
}
