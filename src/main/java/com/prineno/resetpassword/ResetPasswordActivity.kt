/*
 * Hosts the reset-password layout as part of the login flow and has the injector supply its
 * dependencies.
 */
package com.prineno.resetpassword

import com.lorlano.daggie.Injector
import com.prineno.BaseActivity
import com.prineno.LoginFlow
import com.prineno.R

@LoginFlow
class ResetPasswordActivity : BaseActivity(R.layout.reset_password_activity) {
    override fun inject(injector: Injector) = injector.inject(this)
}
