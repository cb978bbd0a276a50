/*
 * Supplies the intent that opens the reset screen and the email-format check that the fragment
 * runs before calling the API.
 */
package com.prineno.resetpassword

import android.content.Context
import android.content.Intent
import android.util.Patterns

fun resetPasswordActivityIntent(context: Context) = Intent(context, ResetPasswordActivity::class.java)

fun CharSequence.isValidEmail() = Patterns.EMAIL_ADDRESS.matcher(this).matches()
