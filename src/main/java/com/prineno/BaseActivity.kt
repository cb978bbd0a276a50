package com.prineno

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.lorlano.daggie.ApplicationComponent
import com.lorlano.daggie.DaggerActivity
import com.lorlano.daggie.Injector
import com.lorlano.daggie.applicationComponent
import com.lorlano.daggie.optional.filterPresent
import com.lorlano.daggie.optional.toOptional
import com.lorlano.daggie.optional.value
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.prineno.iab.BillingManager
import com.prineno.kotlin.openAppSettings
import com.prineno.kotlin.toast
import com.prineno.landing.landingActivityIntent
import com.prineno.landing.trialActivityIntent
import com.prineno.user.LoginManager
import com.prineno.user.User
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import org.joda.time.DateTime
import org.slf4j.Logger
import org.slf4j.LoggerFactory

import javax.inject.Inject

/**
 * Base activity that injects itself and redirects to the activity matching the user's state
 */
abstract class BaseActivity(private val layoutResource: Int? = null) : DaggerActivity<Injector>() {

  @Inject lateinit var billingManager: BillingManager
  @Inject lateinit var loginManager: LoginManager
  @Inject lateinit var errors: Errors

  private var permissionDialog: AlertDialog? = null
  private val log: Logger = LoggerFactory.getLogger(BaseActivity::class.java.name)

  override fun getInjector(): ApplicationComponent = applicationComponent
  /**
   * Wrapping the base context lets ViewPump intercept view inflation for this activity.
   */
  protected override fun attachBaseContext(context: Context) =
    super.attachBaseContext(ViewPumpContextWrapper.wrap(context))

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A null layout leaves setContentView to the subclass.
    layoutResource?.let(::setContentView)
    log.info("Activity lifecycle: {} > onCreate", javaClass.simpleName)
  }

  override fun onStart() {
    super.onStart()
    log.info("Activity lifecycle: {} >> onStart", javaClass.simpleName)
    // Rechecked on every start: each user emission may route elsewhere. AutoDispose ends the
    // subscription at the matching lifecycle event.
    loginManager.user()
      .map { currentActivityIntent(this, it.value).toOptional() }
      .filterPresent()
      .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
      .subscribe {
        // Finishing after the redirect keeps the old screen off the back stack.
        startActivity(it)
        finish()
      }
  }

  /**
   * Cases are tried in order and the first match wins; TestFlow beats every other case. With an
   * active but expired subscription on a non-purchase screen, case 1 fails, case 2 fails, and case
   * 3 opens the trial screen. A subscribed user already on a MainFlow screen matches nothing and
   * stays.
   */
  private fun currentActivityIntent(activity: Activity, user: User?): Intent? {
    val now = DateTime.now()
    return when {

      // In the test flow, go nowhere!
      activity::class.annotations.any { it is TestFlow } -> null

      // 1. BASE CASE: User has an active subscription and the current activity is not part
      // of the main flow
      activity::class.annotations.none { it is MainFlow } &&
        user != null && user.hasActiveSubscription && !user.hasSubscriptionExpired(now)
      -> mainActivityIntent(this)

      // 2. PURCHASE CASE: The current activity is NOT part of the purchase flow, we're logged in
      // and the user doesn't have an active subscription
      activity::class.annotations.none { it is PurchaseFlow } &&
        user != null && !user.hasActiveSubscription
      -> trialActivityIntent(this)

      // 3. TRIAL CASE: The current activity is NOT part of the purchase flow, we're logged in
      // and the user's subscription has expired
      activity::class.annotations.none { it is PurchaseFlow } &&
        user != null && user.hasSubscriptionExpired(now)
      -> trialActivityIntent(this)

      // 4. LOGIN FLOW CASE: We're not logged in (someone signed out) and we're not using
      // landing/login/forgot password
      activity::class.annotations.none { it is LoginFlow } && user == null -> landingActivityIntent(this)

      else -> null
    }
  }

  override fun onResume() {
    super.onResume()
    log.info("Activity lifecycle: {} >>> onResume", javaClass.simpleName)
  }

  override fun onPause() {
    super.onPause()
    log.info("Activity lifecycle: {} <<< onPause", javaClass.simpleName)

  }

  override fun onStop() {
    super.onStop()
    log.info("Activity lifecycle: {} << onStop", javaClass.simpleName)
  }

  override fun onDestroy() {
    permissionDialog?.dismiss()
    permissionDialog = null
    super.onDestroy()
    log.info("Activity lifecycle: {} < onDestroy", javaClass.simpleName)
  }

  fun errorToast(throwable: Throwable) = toast(errors.getErrorMessage(throwable))

  /**
   * Optionally display a dialog if a permission didn't get granted
   */
  fun showPermissionDialog(
    permission: Permission,
    messageRes: Int,
    positiveAction: () -> Unit = {},
    negativeAction: (() -> Unit)? = null
  ) {
    // Dismissing the previous dialog keeps at most one permission dialog on screen.
    permissionDialog?.dismiss()

    val builder = AlertDialog.Builder(this)
    builder.setTitle(R.string.permission_required)
    builder.setMessage(messageRes)
    builder.setPositiveButton(android.R.string.ok) { _, _ ->
      if (permission.shouldShowRequestPermissionRationale) {
        positiveAction()
      } else {
        openAppSettings()
      }
    }
    // A cancel button appears only when negativeAction is given.
    negativeAction?.let {
      builder.setNegativeButton(android.R.string.cancel) { _, _ ->
        negativeAction()
      }
    }
    permissionDialog = builder.show()
  }

  /**
   * Lazy, so it is built on first use rather than during construction.
   */
  internal val rxPermissions: RxPermissions by lazy { RxPermissions(this@BaseActivity) }
}
