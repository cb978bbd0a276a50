/*
 * Offers a logout action that subscribes to LoginManager.logout and ignores its outcome.
 */
package com.prineno.user

import com.lorlano.devfun.inject.Constructable

@Constructable
class LoginCategory {

    fun logout(loginManager: LoginManager) {
        loginManager.logout().subscribe()
    }
}
