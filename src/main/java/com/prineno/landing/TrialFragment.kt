/*
 * Shows a subscription offer screen with monthly and yearly plan buttons, fills them from the
 * billing store's SKU details on each resume, and buys whichever plan is selected. The selected
 * button's view id lives in a BehaviorRelay seeded with the yearly button. A tap pushes a new id,
 * and each emission after the one replayed at subscription starts a purchase. A resume-scoped
 * subscription mirrors the same id onto the buttons' selected state. A finished purchase, like the
 * restore button, takes the store receipt and either updates the signed-in user's receipt or logs
 * in with it, and all errors go through one handler. The restore, logout and login controls are
 * shown or hidden from the receipt and login streams.
 */
package com.prineno.landing

import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import com.android.billingclient.api.SkuDetails
import com.jakewharton.rxrelay2.BehaviorRelay
import com.lorlano.daggie.Injector
import com.lorlano.daggie.optional.filterPresent
import com.lorlano.daggie.optional.value
import com.prineno.Errors
import com.prineno.R
import com.prineno.SpringFragment
import com.prineno.analytics.Analytics
import com.prineno.api.UserNotFoundException
import com.prineno.customtabs.openCustomTab
import com.prineno.feedback.feedbackActivityIntent
import com.prineno.iab.BillingManager
import com.prineno.iab.BillingPeriod
import com.prineno.iab.Sku
import com.prineno.iab.get
import com.prineno.iab.trialDays
import com.prineno.images.imageAspectRatio
import com.prineno.kotlin.SnackbarType
import com.prineno.kotlin.getDisplaySize
import com.prineno.kotlin.highlightMatches
import com.prineno.kotlin.isNarrowDevice
import com.prineno.kotlin.isTablet
import com.prineno.kotlin.isTallDevice
import com.prineno.kotlin.roundDownToNearest
import com.prineno.kotlin.showSnackbar
import com.prineno.subscriptions.ReceiptCredentials
import com.prineno.subscriptions.SubscriptionManager
import com.prineno.user.LoginManager
import com.prineno.user.loggedIn
import com.prineno.user.loginActivityIntent
import com.prineno.user.registerActivityIntent
import com.prineno.widget.CustomTextView
import com.prineno.widget.RoundButton
import com.prineno.widget.SlideshowImageView
import com.prineno.widget.trackLoadingState
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.withLatestFrom
import javax.inject.Inject
import org.slf4j.LoggerFactory

class TrialFragment : SpringFragment(R.layout.fragment_trial) {
    private val log = LoggerFactory.getLogger(TrialFragment::class.java.name)

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var billingManager: BillingManager

    @Inject
    lateinit var loginManager: LoginManager

    @Inject
    lateinit var subscriptionManager: SubscriptionManager

    @Inject
    lateinit var skus: List<@JvmSuppressWildcards Sku>

    @Inject
    lateinit var errors: Errors

    private var launchedPurchaseFlow = false
    /**
     * Holds the view id of the selected plan button. The yearly seed means the get-trial button
     * buys the yearly plan before any tap. The id is never written to the saved state, so a
     * recreated fragment starts on yearly again.
     */
    private val selectedTrialRelay =
        BehaviorRelay.createDefault<Int>(R.id.yearlyButton)

    override fun inject(injector: Injector) = injector.inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to the current value both when there is no saved state and when the key is
        // absent.
        launchedPurchaseFlow =
            savedInstanceState?.getBoolean(STATE_LAUNCHED_PURCHASE_FLOW, launchedPurchaseFlow) ?: launchedPurchaseFlow
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_LAUNCHED_PURCHASE_FLOW, launchedPurchaseFlow)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = context!!

        // The event name carries the user mode's code as a suffix, so each mode is counted
        // separately.
        analytics.postEvent("sub_opened_${loginManager.userMode.eventCode}")

        // The suffix picks the tall-device variants of both header images.
        val x = if (context.isTallDevice()) "_X" else ""
        view.findViewById<SlideshowImageView>(R.id.headerSlideshowImageView).imagePaths =
            listOf(
                "images/subscribe_top$x.jpg",
                "images/subscribe_top${x}_preg.jpg"
            )

        view.findViewById<SlideshowImageView>(R.id.headerSlideshowImageView).intervalMillis = 3000

        // The aspect ratio is read from the first image only and then applied to the whole
        // slideshow.
        val headSize = context.assets.imageAspectRatio("images/subscribe_top$x.jpg")
        val headMultiplier =
            if (context.isTablet() && !context.isNarrowDevice())
                resources.getFloat(R.dimen.trial_header_multiplier_tablet) else
                resources.getFloat(R.dimen.trial_header_multiplier_normal)
        // Height per unit of screen width: image height times multiplier over image width. For
        // example, a 1000×600 image with multiplier 0.8 gives 0.48, and a 1080 px wide display
        // then gets 518 px after toInt truncates.
        val headHeight = headSize.heightComponent * headMultiplier / headSize.widthComponent
        view.findViewById<SlideshowImageView>(R.id.headerSlideshowImageView).layoutParams.height =
            (context.getDisplaySize().x * headHeight).toInt()

        for ((_, button) in trialOptionButtons()) {
            button.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The plan id is accepted even when the button is already selected. A
                    // BehaviorRelay re-emits duplicates, so tapping the current plan still starts
                    // a purchase.
                    if (!v.isSelected) springView(v)
                    selectedTrialRelay.accept(v.id)
                }
            })
        }

        // skip(1) drops the id replayed on subscribing, so the seed or a kept selection never
        // starts a purchase on its own. Disposal follows the view lifecycle, so a recreated view
        // does not stack subscribers.
        selectedTrialRelay
            .skip(1)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe {
                launchPurchase()
            }

        view.findViewById<RoundButton>(R.id.getTrialButton)
            .setOnSpringClickListener { launchPurchase() }

        val privacyPolicyLink =
            createLink(R.string.privacy_policy, "https://www.photoapp.example/legal#privacy")
        val termsOfServiceLink =
            createLink(R.string.terms_of_service, "https://www.photoapp.example/legal#terms")
        val billingTermsLink =
            createLink(R.string.billing_terms, "https://www.photoapp.example/legal#billing")
        val fineEverythingLine = getString(
            R.string.fine_print_you_accept,
            privacyPolicyLink,
            termsOfServiceLink,
            billingTermsLink
        )
        // fromHtml turns the anchors built by createLink into URLSpan ranges, and the builder
        // copies them into mutable text so they can be swapped.
        val html = Html.fromHtml(fineEverythingLine)
        val spanned = SpannableStringBuilder(html)
        // Replace URL spans with spans that open the links in a custom tab
        spanned.getSpans(0, html.length, URLSpan::class.java).forEach { span ->
            spanned.overrideURLSpan(span)
        }
        view.findViewById<TextView>(R.id.getTrialFooterView).text = spanned
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        view.findViewById<TextView>(R.id.getTrialFooterView).movementMethod = LinkMovementMethod.getInstance()

        view.findViewById<RoundButton>(R.id.restoreButton).setOnClickListener {
            onRestoreClick()
        }
        // Pivots are set at top-left here, at top-centre for support and at top-right for logout,
        // so any scaling of these buttons grows from those points.
        view.findViewById<RoundButton>(R.id.restoreButton).pivotX = 0f
        view.findViewById<RoundButton>(R.id.restoreButton).pivotY = 0f

        view.findViewById<RoundButton>(R.id.supportButton).setOnClickListener {
            onSupportClick()
        }
        // Waits for layout because measuredWidth is still zero before the view is measured.
        view.findViewById<RoundButton>(R.id.supportButton).doOnLayout { it.pivotX = it.measuredWidth / 2f }
        view.findViewById<RoundButton>(R.id.supportButton).pivotY = 0f

        view.findViewById<RoundButton>(R.id.logoutButton).setOnClickListener { onLogoutClick() }
        view.findViewById<RoundButton>(R.id.logoutButton).pivotY = 0f
        view.findViewById<RoundButton>(R.id.logoutButton).doOnLayout { it.pivotX = it.measuredWidth.toFloat() }

        val colorAccent = ContextCompat.getColor(context, R.color.colorAccent)
        val loginText = getString(R.string.login)
        // The same login string is passed both as the format argument and as the text to
        // highlight, so the highlighted span matches the inserted word.
        view.findViewById<TextView>(R.id.loginButton).text =
            getString(R.string.login_footer_blurb, loginText)
                .highlightMatches(loginText, colorAccent, true)
        view.findViewById<TextView>(R.id.loginButton).setOnClickListener {
            startActivity(loginActivityIntent(context))
        }
    }

    private fun launchPurchase() {
        // -1 matches no button, so an empty relay does nothing.
        val which = selectedTrialRelay.value ?: -1
        // Does nothing while the button's skuDetails is still unset, that is, before onResume has
        // loaded them.
        trialOptionButtons().map { it.second }.firstOrNull { it.id == which }?.skuDetails?.let {
            purchase(it)
        }
    }

    private fun purchase(skuDetails: SkuDetails) {
        val activity = activity ?: return
        // Takes one receipt emission, then runs the store flow. A cancelled flow is filtered out
        // and completes with nothing. Any other result waits for a receipt whose id equals the
        // bought SKU.
        subscriptionManager.receipt()
            .take(1)
            .switchMapMaybe { receipt ->
                billingManager.launchPurchaseFlow(activity, skuDetails)
                    .filter { it != BillingManager.PurchaseFlowResult.CANCELLED }
                    // The store's purchases are queried again after the flow; this purchase's receipt comes then.
                    .flatMap { subscriptionManager.receipt().filter { it.value?.id == skuDetails.sku }.firstElement() }
            }
            .observeOn(AndroidSchedulers.mainThread())
            // A purchase logs the user in (or registers) by its receipt, as Restore does.
            .doOnNext { onRestoreClick() }
            .ignoreElements()
            .trackLoadingState(view!!.findViewById<RoundButton>(R.id.getTrialButton), interactiveViews)
            .`as`(AutoDispose.autoDisposable<Any>(ScopeProvider.UNBOUND))
            .subscribe({}, ::onLoginError)
    }

    private fun onSupportClick() {
        context!!.startActivity(feedbackActivityIntent(context!!))
    }

    private fun onRestoreClick() {
        // Only the first receipt is used, and filterPresent drops an empty one, so without a
        // receipt nothing happens.
        subscriptionManager.receipt()
            .take(1)
            .filterPresent()
            .withLatestFrom(loginManager.user())
            .switchMapCompletable { (receipt, optionalUser) ->
                // Attempt to update receipt if signed in.
                optionalUser.value?.let { loginManager.updateReceipt(receipt) }
                    ?: loginManager.login(ReceiptCredentials(receipt))
            }
            .doOnSubscribe {
                if (log.isDebugEnabled) log.debug("Restoring purchase")
            }
            .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({}, ::onLoginError)
    }

    private fun onLoginError(t: Throwable) {
        val activity = activity ?: return
        // An unknown user who still holds an active subscription is sent to registration. Any
        // other failure, including an unknown user without one, is logged and shown in a snackbar.
        if (t is UserNotFoundException && t.activeSubscription) {
            if (log.isInfoEnabled) log.info("User not found, opening registration...")
            startActivity(registerActivityIntent(activity))
        } else {
            if (log.isErrorEnabled) log.error("Error purchasing/logging in with receipt", t)
            showSnackbar(errors.getErrorMessage(t), SnackbarType.ERROR)
        }
    }

    private fun onLogoutClick() {
        // Once logout completes, the login screen opens and the host activity finishes so Back
        // cannot return here.
        loginManager.logout()
            .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
            .subscribe {
                activity?.apply {
                    startActivity(loginActivityIntent(this))
                    finish()
                }
            }
    }

    override fun onResume() {
        super.onResume()

        // These subscriptions are made on each resume and disposed on pause. The relay replays the
        // current id, so the selection is redrawn at once.
        selectedTrialRelay
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe { which ->
                trialOptionButtons().forEach { (_, button) ->
                    button.isSelected = which != null && which == button.id
                }
            }

        // Only the first SKU details emission is used, and a failure is routed to onLoginError as
        // well.
        billingManager.skuDetails()
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .trackLoadingState(view!!.findViewById<RoundButton>(R.id.getTrialButton), interactiveViews)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(Consumer {
                trialOptionButtons().forEach { (sku, button) ->
                    val skuDetails = it[sku]
                    // The discount is measured against the MONTHLY2 SKU's price, not the
                    // MONTHLY2020 SKU shown on the monthly button.
                    val monthlySkuDetails = it[skus[BillingPeriod.MONTHLY2]]
                    button.skuDetails = skuDetails
                    // The label shows on any button whose SKU bills every 12 months.
                    button.showLabel = sku in skus.filter {
                        it.billingPeriod.durationMonths == 12
                    }
                    button.discount = formatSkuLabel(sku, skuDetails, monthlySkuDetails)
                    button.durationMonths = sku.billingPeriod.durationMonths
                    button.titleResourceId = when (sku.billingPeriod.durationMonths) {
                        1 -> R.string.monthly
                        3 -> R.string.quarterly
                        12 -> R.string.annual
                        else -> null
                    }

                    val hasTrial = skuDetails.trialDays > 0
                    button.headline =
                        if (hasTrial) {
                            getString(R.string.start_your_trial_today)
                                .replace("7", skuDetails.trialDays.toString())
                        } else getString(R.string.start_today)
                    // Durations other than 1, 3 or 12 months get no title or summary resource.
                    button.summaryResourceId = when (sku.billingPeriod.durationMonths) {
                        1 -> if (hasTrial) R.string.price_billed_monthly_after_trial
                        else R.string.price_number_per_month_no_trial
                        3 -> if (hasTrial) R.string.price_billed_quarterly_after_trial
                        else R.string.price_billed_quarterly
                        12 -> if (hasTrial) R.string.price_billed_annually_after_trial
                        else R.string.price_billed_annually
                        else -> null
                    }

                    button.visibility = View.VISIBLE
                }
                // The plan title appears only after the buttons are filled, so the screen never
                // shows it over empty buttons.
                view!!.findViewById<CustomTextView>(R.id.freeTrialTitleView).visibility = View.VISIBLE
            }, Consumer { t -> onLoginError(t) })

        // Restore is offered only while the store holds a receipt.
        subscriptionManager.receipt()
            .map { it.value != null }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe { b ->
                view!!.findViewById<RoundButton>(R.id.restoreButton).visibility =
                        if (b) View.VISIBLE else View.GONE
            }

        loginManager.loggedIn()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe { b ->
                view!!.findViewById<RoundButton>(R.id.logoutButton).visibility =
                        if (b) View.VISIBLE else View.GONE
                // Logout and the login footer are mutually exclusive.
                view!!.findViewById<TextView>(R.id.loginButton).visibility = if (b) View.GONE else View.VISIBLE
            }
    }

    /**
     * Only the yearly SKU gets a label, and every other SKU returns null.
     */
    private fun formatSkuLabel(sku: Sku, buttonSkuDetails: SkuDetails, monthlySkuDetails: SkuDetails): String? {
        return when (sku) {
            skus[BillingPeriod.YEARLY2020] -> {
                // Yearly price per month in micros. For example, 47,990,000 / 12 is about
                // 3,999,167, against a monthly 9,990,000, which gives a discount of about 0.5997.
                // That is 59.97 before roundDownToNearest(5).
                val discountPrice = buttonSkuDetails.priceAmountMicros / 12f
                val fullPrice = monthlySkuDetails.priceAmountMicros
                val discount = 1 - discountPrice / fullPrice
                context!!.getString(
                    R.string.percent_off,
                    (100 * discount).roundDownToNearest(5).toInt().toString()
                )
            }
            else -> null
        }
    }

    override fun onStart() {
        super.onStart()

        // The translucent status bar lasts only while the fragment is started.
        activity!!.window.statusBarColor =
            ContextCompat.getColor(context!!, R.color.translucent_status)
    }

    override fun onStop() {
        // Restored before super.onStop, while the activity is still reachable.
        activity!!.window.statusBarColor =
            ContextCompat.getColor(context!!, R.color.colorPrimaryDark)

        super.onStop()
    }

    /**
     * Rebuilt on each access from the current view, so it must not be read once the view is gone.
     */
    private val interactiveViews: List<ConstraintLayout>
        get() = listOf<ConstraintLayout>(
            view!!.findViewById<RoundButton>(R.id.restoreButton),
            view!!.findViewById<RoundButton>(R.id.logoutButton),
            view!!.findViewById<TrialOptionButton>(R.id.monthlyButton),
            view!!.findViewById<TrialOptionButton>(R.id.yearlyButton)
        )

    /**
     * Pairs each plan's SKU with its button. findViewById can return null, and the filter drops
     * buttons missing from the layout.
     */
    private fun trialOptionButtons(): List<Pair<Sku, TrialOptionButton>> =
        listOf(
            skus[BillingPeriod.MONTHLY2020] to view!!.findViewById<TrialOptionButton>(R.id.monthlyButton),
            skus[BillingPeriod.YEARLY2020] to view!!.findViewById<TrialOptionButton>(R.id.yearlyButton)
        ).filter { (_, button) -> button != null }

    private fun SpannableStringBuilder.overrideURLSpan(span: URLSpan) {
        // The replacement span reuses the original's range and flags so it covers exactly the same
        // text.
        val start = getSpanStart(span)
        val end = getSpanEnd(span)
        val flags = getSpanFlags(span)

        setSpan(object : ClickableSpan() {
            override fun onClick(v: View) {
                // Taps after the fragment is detached are ignored.
                context?.let { openCustomTab(it, span.url) }
            }
        }, start, end, flags)
        removeSpan(span)
    }

    /**
     * Both the URL and the text are inserted into the markup unescaped.
     */
    private fun createLink(@StringRes textRes: Int, url: String): String =
        "<a href=\"$url\">${getString(textRes)}</a>"

    companion object {
        private const val STATE_LAUNCHED_PURCHASE_FLOW = "launchedPurchaseFlow"
    }
}
