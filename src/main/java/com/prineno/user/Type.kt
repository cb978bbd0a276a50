/*
 * Each Type constant sets how LoginFragment behaves when signing in or registering. That covers
 * title resources, the up-navigation flag, which fields are visible, and how Facebook or email
 * input becomes a loginManager Completable. The methods are extensions on LoginFragment, so each
 * constant uses the fragment's view, subscriptionManager, feedbackController and loginManager
 * directly.
 */
package com.prineno.user

import android.view.View
import android.widget.TextView

import com.facebook.AccessToken
import com.google.android.material.textfield.TextInputLayout
import com.lorlano.daggie.optional.value
import com.prineno.R
import com.prineno.facebook.FacebookCredentials
import com.prineno.facebook.FacebookRegistration

import io.reactivex.Completable
import io.reactivex.rxkotlin.withLatestFrom

enum class Type(
  val facebookTitleResource: Int,
  val loginTitleResource: Int,
  val upNavigationEnabled: Boolean
) {
  LOGIN(R.string.login_facebook, R.string.login, true) {
    override fun LoginFragment.updateViews() {
      // view!! throws if the fragment has no view yet, so updateViews must run only after the view
      // exists.
      view!!.findViewById<TextInputLayout>(R.id.nameTextInputLayout).visibility = View.GONE
      view!!.findViewById<TextView>(R.id.forgotPasswordButton).visibility = View.VISIBLE
    }
    // take(1) limits the call to one login attempt, even if the receipt stream keeps emitting.
    override fun LoginFragment.loginWithFacebook(accessToken: AccessToken): Completable = subscriptionManager.receipt()
        .take(1)
        .flatMapCompletable {
          loginManager.login(FacebookCredentials(accessToken, it.value))
        }
    // name is ignored when logging in, because only registration sends it.
    override fun LoginFragment.loginWithEmail(
      name: String,
      email: String,
      password: String
    ): Completable = loginManager.login(EmailCredentials(email, password))
  },
  REGISTER(R.string.register_facebook, R.string.register, false) {
    override fun LoginFragment.updateViews() {
      view!!.findViewById<TextInputLayout>(R.id.nameTextInputLayout).visibility = View.VISIBLE
      view!!.findViewById<TextView>(R.id.forgotPasswordButton).visibility = View.GONE
    }

    // withLatestFrom drops the receipt if lotteryUserId has not emitted yet. After take(1) the
    // Completable then completes without registering.
    override fun LoginFragment.loginWithFacebook(accessToken: AccessToken): Completable = subscriptionManager.receipt()
        .take(1)
        .withLatestFrom(feedbackController.lotteryUserId())
        .flatMapCompletable { (receipt, lotteryId) ->
          loginManager.register(FacebookRegistration(accessToken, receipt.value, lotteryId.value))
        }

    // Unlike the Facebook path, this one waits for the next lottery id after the receipt and pairs
    // the two with a flatMap.
    override fun LoginFragment.loginWithEmail(
      name: String,
      email: String,
      password: String
    ): Completable = subscriptionManager.receipt()
        .take(1)
        .flatMap { receipt ->
          feedbackController.lotteryUserId().take(1).map { receipt to it }
        }
        .flatMapCompletable { (receipt, lotteryId) ->
          loginManager.register(EmailRegistration(name, email, password, receipt.value, lotteryId.value))
        }
  };

  abstract fun LoginFragment.updateViews()
  abstract fun LoginFragment.loginWithFacebook(accessToken: AccessToken): Completable
  abstract fun LoginFragment.loginWithEmail(name: String, email: String, password: String): Completable
}
