/*
 * Builds the intents and fragment for the login and register screens, each tagged with its Type.
 */
package com.prineno.user

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK

import androidx.core.os.bundleOf

fun loginActivityIntent(context: Context): Intent = Intent(context, LoginActivity::class.java)
    .putExtra(EXTRA_TYPE, Type.LOGIN)

/**
 * With clearStack left at its default of true, the register screen starts a new task that replaces
 * the existing back stack.
 */
fun registerActivityIntent(context: Context, clearStack: Boolean = true): Intent {
  val intent = Intent(context, RegisterActivity::class.java)
      .putExtra(EXTRA_TYPE, Type.REGISTER)
  if (clearStack) intent.flags = FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK
  return intent
}

internal fun loginFragment(type: Type) = LoginFragment().apply { arguments = bundleOf(ARG_TYPE to type) }

/**
 * Both keys are "type": one for intent extras and one for fragment arguments.
 */
private const val EXTRA_TYPE = "type"
private const val ARG_TYPE = "type"

internal val FACEBOOK_READ_PERMISSIONS = listOf("email", "public_profile")
