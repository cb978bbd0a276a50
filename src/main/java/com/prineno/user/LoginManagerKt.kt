/*
 * Turns the stored user into a logged-in flag that is emitted only when it changes.
 */
package com.prineno.user

import io.reactivex.Observable

fun LoginManager.loggedIn(): Observable<Boolean> = user()
    .map { it.isPresent }
    .distinctUntilChanged()
