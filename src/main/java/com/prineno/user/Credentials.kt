package com.prineno.user

import io.reactivex.Single

/** A way to log in: it asks the API for the user it stands for. */
interface Credentials {
    fun login(api: UserApi): Single<User>
}
