/*
 * Keeps feedback and lottery state in a private "feedback" shared-preferences file and exposes it
 * as reactive streams, along with Android actions for emailing support and rating the app. From
 * construction on it keeps the stored email in step with the logged-in user. lottery() runs a
 * one-time server check and records the uuid and its result, which lotteryUserId() reads back. The
 * review flag is set by the unlock dialog's yes button and by FeedbackCategory, and it gates both
 * handleOverlayClicked and artworkLocked().
 */
package com.prineno.feedback

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.support.annotation.StringRes
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.optional.filterAbsent
import com.lorlano.daggie.optional.filterPresent
import com.lorlano.daggie.optional.flatMapOptional
import com.lorlano.daggie.optional.toOptional
import com.lorlano.daggie.optional.value
import com.lorlano.devfun.inject.Constructable
import com.lorlano.rxjava.filterFalse
import com.lorlano.rxpreferences.propertyDelegate
import com.prineno.R
import com.prineno.analytics.Analytics
import com.prineno.api.LegacyController
import com.prineno.api.models.Overlay
import com.prineno.kotlin.setAssetPath
import com.prineno.subscriptions.SubscriptionManager
import com.prineno.user.LoginManager
import com.prineno.user.User
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import org.slf4j.LoggerFactory

/**
 * A single instance owns the preference-backed state and the init subscription, so the email is
 * not synced twice.
 */
@Singleton
class FeedbackController @Inject constructor(
        context: Context,
        private val loginManager: LoginManager,
        private val subscriptionManager: SubscriptionManager,
        private val analytics: Analytics,
        private val legacyController: LegacyController
) {

    private val log = LoggerFactory.getLogger(FeedbackController::class.java.name)
    private val prefs = RxSharedPreferences.create(context.getSharedPreferences("feedback", Context.MODE_PRIVATE))
    /**
     * An empty uuid means no lottery check has finished yet, and lottery() keys off exactly that.
     */
    private val uuidPref = prefs.getString("lotteryUuid", "")
    private val lotteryUserPref = prefs.getBoolean("lotteryUser", false)
    private val reviewLeftPref = prefs.getBoolean("reviewLeft", false)
    private val userEmailPref = prefs.getString("userEmail", "")

    /**
     * Backed by the same preference as userEmail(), so assigning it also emits to that stream's
     * observers.
     */
    var userEmail by userEmailPref.propertyDelegate()

    init {
        // The UNBOUND scope means the subscription is never disposed. filterPresent skips absent
        // users, so logging out leaves the last email stored.
        loginManager.user()
                .filterPresent()
                .distinctUntilChanged()
                .`as`(AutoDispose.autoDisposable<User>(ScopeProvider.UNBOUND)).subscribe {
                    userEmailPref.set(it.email)
                }
    }

    fun user(): Observable<Optional<User>> {
        return loginManager.user()
    }

    fun userEmail(): Observable<String> {
        return userEmailPref.asObservable()
    }

    fun userSubscriptionType(): Observable<Optional<String>> {
        return loginManager.user()
                .flatMapOptional(User::subscriptionTypeKey)
    }

    /**
     * Checks that some activity resolves the intent before launching the chooser. Otherwise the
     * user gets a generic error toast and the failure is logged.
     */
    private fun Context.showChooser(intent: Intent, @StringRes titleResource: Int) {
        if (packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size > 0) {
            startActivity(Intent.createChooser(intent, getString(titleResource)))
        } else {
            Toast.makeText(this, R.string.generic_error_msg, Toast.LENGTH_SHORT).show()
            log.error("no activity found to handle intent for ${getString(titleResource)}")
        }
    }

    /**
     * The email body is the device-info footer built from this context.
     */
    fun contactUs(context: Context) = with(context) {
        val intent = Intent(Intent.ACTION_SEND)
        val recipients = arrayOf("support@app.example")
        val text = deviceInfoFooter(context)

        intent.type = "text/html"
        intent.putExtra(Intent.EXTRA_EMAIL, recipients)
        intent.putExtra(Intent.EXTRA_SUBJECT, "")
        intent.putExtra(Intent.EXTRA_TEXT, text)
        showChooser(intent, R.string.contact_us)
    }

    fun handleOverlayClicked(context: Context, overlay: Overlay, fallbackAction: () -> Unit): Unit = with(context) {
        when {
            // A locked overlay opens the unlock dialog only until a review is recorded. For
            // example, locked=true with reviewLeft=false shows the dialog, while locked=true with
            // reviewLeft=true runs fallbackAction.
            overlay.locked && !reviewLeftPref.get() -> showUnlockDialog(context)
            else -> fallbackAction()
        }
    }

    /**
     * declineAction defaults to null, and the only caller passes none, so "no" just posts an event
     * and dismisses.
     */
    private fun showUnlockDialog(context: Context, declineAction: (() -> Unit)? = null): Unit = with(context) {
        val dialogView = View.inflate(this, R.layout.dialog_feedback_unlock, null)
        val headerImage = dialogView.findViewById<ImageView>(R.id.headerImage)
        headerImage.setAssetPath("images/rate_top_img.jpg")
        val feedbackMessage = dialogView.findViewById<TextView>(R.id.feedbackMessage)
        feedbackMessage.text = getString(R.string.tell_us_what_you_love, getString(R.string.app_name))

        // The dialog is created before the listeners are attached so their closures can dismiss
        // it.
        val dialog: AlertDialog = AlertDialog.Builder(this)
                .setView(dialogView)
                .create()
        dialogView.findViewById<View>(R.id.yesButton).setOnClickListener {
            rateApp(context)
            // The flag is set as soon as the store is opened, whether or not a review is actually
            // posted. That unlocks overlays and makes artworkLocked() emit false.
            reviewLeftPref.set(true)
            analytics.postEvent("lottery_rate")
            dialog.dismiss()
        }
        dialogView.findViewById<View>(R.id.noButton).setOnClickListener {
            declineAction?.invoke()
            analytics.postEvent("lottery_no_thanks")
            dialog.dismiss()
        }
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()
    }

    private fun rateApp(context: Context) {
        // Removes every ".debug", so "com.prineno.debug" looks up "com.prineno" in the store.
        val packageName = context.packageName.replace(".debug", "")
        val uri = Uri.parse("market://details")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri.buildUpon().appendQueryParameter("id", packageName).build())
        // Open the store without history entry, in a separate task
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        // If no app resolves the store URI, it falls back to the web store page and starts it
        // without a resolve check.
        if (context.packageManager.queryIntentActivities(goToMarket, 0).size > 0) {
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            context.startActivity(goToMarket)
        } else {
            val uriUrl = Uri.parse("http://play.google.com/store/apps/details")
            val appStoreIntent = Intent(Intent.ACTION_VIEW, uriUrl.buildUpon().appendQueryParameter("id", packageName).build())
            context.startActivity(appStoreIntent)
        }
    }

    // Checks the lottery while no lottery uuid has been stored yet
    fun lottery(): Completable {
        // Each empty-uuid emission starts a fresh check with a new uuid. Once doOnSuccess stores a
        // uuid, the preference re-emits non-empty, the filter drops it, and checking stops.
        return uuidPref.asObservable()
                .filter { it.isEmpty() }
                .switchMapCompletable {
                    val uuid = UUID.randomUUID().toString()
                    // Only the current receipt value is taken. The check proceeds only when there
                    // is no receipt and the legacy auth token is empty; otherwise the Maybe
                    // completes empty and nothing is stored, so a later subscription tries again.
                    subscriptionManager.receipt()
                            .firstOrError()
                            .filterAbsent()
                            .map { legacyController.authToken.isNotEmpty() }
                            .filterFalse()
                            .flatMapSingle { loginManager.checkLottery(uuid).doOnSubscribe { log.debug("Checking if user wins lottery (uuid = $uuid)...", null) } }
                            .map { it.hasActiveSubscription && it.lottery }
                            .doOnError { log.error("Error checking lottery (uuid = $uuid)", it) }
                            .onErrorReturn { false }
                            .doOnSuccess {
                                if (it) {
                                    analytics.postEvent("lottery_allocated")
                                    log.debug("Lottery allocated (uuid = $uuid)", null)
                                }
                                uuidPref.set(uuid)
                                lotteryUserPref.set(it)
                            }
                            .ignoreElement()
                }
    }

    /**
     * Emits the uuid only while the lottery flag is true, the uuid is non-blank and the legacy
     * token is empty; otherwise it emits absent. The token is read at each emission, not observed.
     */
    fun lotteryUserId(): Observable<Optional<String>> {
        return lotteryUserPref.asObservable()
                .switchMap { lotteryUser ->
                    uuidPref.asObservable().map { uuid -> (if (lotteryUser && uuid.isNotBlank() && legacyController.authToken.isEmpty()) uuid else null).toOptional() }
                }
    }

    /**
     * combineLatest emits only after both sources have emitted. An absent user yields false, so
     * nothing is locked when logged out.
     */
    fun artworkLocked(): Observable<Boolean> {
        return Observables.combineLatest(
                loginManager.user(),
                reviewLeftPref.asObservable()
        ).map { (user, reviewLeft) ->
            user.value?.isLottery == true && !reviewLeft
        }
    }

    /**
     * Being an inner class lets these methods write the outer instance's preferences directly.
     */
    @Constructable
    inner class FeedbackCategory {
        fun leaveReview() {
            reviewLeftPref.set(true)
        }

        fun removeReview() {
            reviewLeftPref.set(false)
        }

        fun findLotteryUser() {
            // Reuses the stored uuid or makes a fresh one. Unlike lottery(), the result is
            // discarded and only errors are logged.
            val uuid = uuidPref.get().takeIf { it.isNotEmpty() } ?: UUID.randomUUID().toString()
            loginManager.checkLottery(uuid).subscribe({}, { log.error("Error checking lottery (uuid = $uuid)", it) })
        }
    }

}
