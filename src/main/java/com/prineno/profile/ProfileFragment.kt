/*
 * Builds a profile settings screen from a preference XML, with a toolbar that navigates back, a
 * header image, and preferences for changing the password, showing the name and email, and
 * managing a subscription. The name, email and subscription preferences are kept current by three
 * separate subscriptions to the login manager's user stream, each disposed with the view
 * lifecycle. Tapping the subscription preference opens a dialog whose second button calls the web
 * subscription API to cancel or resume, then asks the login manager to refresh. Failures are
 * logged and shown as a snackbar through the injected error mapper.
 */
package com.prineno.profile

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.preference.Preference
import com.lorlano.android.support.setUpNavigation
import com.lorlano.daggie.Injector
import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.optional.filterPresent
import com.lorlano.daggie.optional.flatMapOptional
import com.lorlano.daggie.optional.value
import com.prineno.BasePreferenceFragmentCompat
import com.prineno.Errors
import com.prineno.R
import com.prineno.api.WebSubApi
import com.prineno.api.cancel
import com.prineno.api.resume
import com.prineno.kotlin.setAssetPath
import com.prineno.kotlin.showSnackbar
import com.prineno.navigationStack
import com.prineno.user.LoginManager
import com.prineno.user.SubscriptionType
import com.prineno.user.UserApi
import com.prineno.user.subscriptionType
import com.prineno.widget.trackLoadingState
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from
import com.uber.autodispose.autoDisposable
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import javax.inject.Inject
import kotlinx.android.synthetic.main.dialog_cancel_subscription.view.*
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ProfileFragment : BasePreferenceFragmentCompat(R.xml.profile_fragment_preferences) {

    private val log: Logger = LoggerFactory.getLogger(ProfileFragment::class.java.name)

    @Inject lateinit var errors: Errors
    /**
     * Injected as an Optional, so the web subscription API may be absent.
     */
    @Inject lateinit var webSubApiOptional: Optional<WebSubApi>
    /**
     * Read on each access and null when the optional is empty; a null here keeps the
     * manage-subscription preference hidden.
     */
    private val webSubApi get() = webSubApiOptional.value
    @Inject lateinit var userApi: UserApi
    @Inject lateinit var loginManager: LoginManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup toolbar navigation.
        requireView().findViewById<Toolbar>(R.id.toolbar).setTitle(R.string.profile)

        // Pops the parent fragment's back stack. If there is no parent or no fragment manager, the
        // tap does nothing.
        requireView().findViewById<Toolbar>(R.id.toolbar).setUpNavigation { parentFragment?.fragmentManager?.popBackStackImmediate() }

        // The file name comes from a string resource; a value of "header" would give
        // "images/header.jpg".
        val assetPath = "images/${getString(R.string.settings_header_asset)}.jpg"
        requireView().findViewById<ImageView>(R.id.headerImageView).setAssetPath(assetPath)


        // The cast throws if the key is missing from the preference XML. The same holds for the
        // other preference lookups below.
        val changePasswordPref: Preference = findPreference(getString(R.string.pref_key_change_password)) as Preference
        changePasswordPref.setWidgetLayoutResource(R.layout.pref_widget_change)
        changePasswordPref.setOnPreferenceClickListener {
            val changePasswordFragment = ChangePasswordFragment()
            navigationStack.push(changePasswordFragment)
            true
        }

        val manageSubscriptionPref: Preference = findPreference(getString(R.string.pref_key_manage_subscription)) as Preference
        // Maps each user emission to an optional subscription type. When there is no type, subType
        // below is null, which matches neither Stripe state and hides the preference.
        loginManager
                .user()
                .flatMapOptional { it.subscriptionType }
                .autoDisposable(from(viewLifecycleOwner))
                .subscribe { optionalSubType ->
                    val subType = optionalSubType.value
                    // Only offer to cancel/resume Stripe subscriptions, and only when the web subscription API is available
                    manageSubscriptionPref.isVisible = webSubApi != null && (subType == SubscriptionType.STRIPE_ACTIVE || subType == SubscriptionType.STRIPE_CANCELLED)

                    // Only STRIPE_ACTIVE counts as active. STRIPE_CANCELLED gives false and
                    // switches the title, widget and dialog to the resume wording.
                    val isSubscriptionActive = subType == SubscriptionType.STRIPE_ACTIVE

                    // set pref title and widget layout to either active or cancel state
                    manageSubscriptionPref.title =
                            if (isSubscriptionActive) getString(R.string.cancel_subscription) else getString(R.string.your_subscription_is_cancelled_change_mind)
                    manageSubscriptionPref.setWidgetLayoutResource(if (isSubscriptionActive) R.layout.pref_widget_manage else R.layout.pref_widget_change)

                    // Replaced on every emission, so the dialog always opens with the latest
                    // active or cancelled state.
                    manageSubscriptionPref.setOnPreferenceClickListener {
                        showManageSubDialog(isSubscriptionActive)
                        true
                    }
                }

        // filterPresent skips emissions with no user, so the title keeps the last known name
        // instead of being cleared.
        val namePref: Preference = findPreference(getString(R.string.pref_key_name)) as Preference
        loginManager.user()
                .filterPresent()
                .map { it.name }
                .autoDisposable(from(viewLifecycleOwner))
                .subscribe { name ->
                    namePref.title = "${getString(R.string.name)} - $name"
                }

        val emailPref: Preference = findPreference(getString(R.string.pref_key_email)) as Preference
        emailPref.setWidgetLayoutResource(R.layout.pref_widget_edit)
        emailPref.setOnPreferenceClickListener {
            navigationStack.push(ChangeEmailFragment())
            true
        }

        loginManager.user()
                .filterPresent()
                .map { it.email }
                .autoDisposable(from(viewLifecycleOwner))
                .subscribe { email ->
                    emailPref.title = "${getString(R.string.email)} - $email"
                }

    }

    /**
     * Returns silently when the fragment has no context. Every text in the dialog is picked by
     * isSubscriptionActive.
     */
    private fun showManageSubDialog(isSubscriptionActive: Boolean) {
        val context = context ?: return
        val view = View.inflate(context, R.layout.dialog_cancel_subscription, null)

        val assetPath = "images/cancel_sub_image.jpg"
        view.headerImage.setAssetPath(assetPath)

        view.cancelTitle.setText(if (isSubscriptionActive) R.string.cancel_subscription_title else R.string.subscription_cancelled)
        view.cancelMessage.text = getString(if (isSubscriptionActive) R.string.cancel_subscription_body else R.string.subscription_cancelled_body)

        val dialog: AlertDialog = AlertDialog.Builder(context)
                .setView(view)
                .create()

        // This button only closes the dialog. In the active state it is the option to keep the
        // subscription.
        view.yesButton.apply {
            setText(if (isSubscriptionActive) R.string.oops_i_want_to_stay else R.string.got_it)
            setOnClickListener {
                dialog.dismiss()
            }
        }

        // This button performs the change: cancel when the subscription is active, resume when it
        // is cancelled. The result is observed on the main thread because both callbacks touch the
        // dialog and views.
        view.noButton.apply {
            setText(if (isSubscriptionActive) R.string.cancel_subscription_title else R.string.resume_subscription)
            setOnClickListener {
                (if (isSubscriptionActive) webSubApi!!.cancel() else webSubApi!!.resume())
                        .observeOn(mainThread())
                        .toObservable()
                        .trackLoadingState(view.noButton, listOf(view.yesButton))
                        .autoDisposable(from(viewLifecycleOwner))
                        .subscribe({ response ->
                            log.debug("User subscription successfully updated, response: $response")
                            // This call is bound to the fragment's lifecycle rather than the view
                            // lifecycle, unlike the other streams here.
                            loginManager.refresh()
                                    .autoDisposable(from(this@ProfileFragment))
                                    .subscribe()
                            dialog.dismiss()
                        }, { e ->
                            if (log.isErrorEnabled) log.error("Error updating user subscription", e)
                            // The error mapper turns the throwable into user-facing text. The
                            // dialog is dismissed on both success and failure.
                            showErrorSnackbar(e)
                            dialog.dismiss()
                        })
            }
        }

        // Clears the default window background so that only the inflated layout draws.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show()

    }

    private fun showErrorSnackbar(e: Throwable) {
        showSnackbar(errors.getErrorMessage(e))
    }

    override fun inject(injector: Injector) = injector.inject(this)
}
