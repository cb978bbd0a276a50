/*
 * Builds the settings screen from an XML preference hierarchy and binds each entry to injected
 * services. Switch entries are bound both ways: streams from Settings set their checked state (and
 * the Wi-Fi entry's visibility), and toggle listeners write user changes back to Settings. Other
 * entries push screens onto the navigation stack or start a confirmed logout. AutoDispose ties
 * every subscription to the fragment lifecycle.
 */
package com.prineno.settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import com.lorlano.android.support.setUpNavigation
import com.lorlano.daggie.Injector
import com.lorlano.daggie.optional.filterPresent
import com.prineno.BasePreferenceFragmentCompat
import com.prineno.R
import com.prineno.feedback.FeedbackController
import com.prineno.feedback.FeedbackFragment
import com.prineno.kotlin.setAssetPath
import com.prineno.navigationStack
import com.prineno.profile.ProfileStackFragment
import com.prineno.user.LoginManager
import com.uber.autodispose.AutoDispose.autoDisposable
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from
import javax.inject.Inject

class SettingsFragment : BasePreferenceFragmentCompat(R.xml.settings_fragment_preferences) {

    @Inject lateinit var settings: Settings
    @Inject lateinit var settingsTourItem: SettingsTourItem
    @Inject lateinit var feedbackController: FeedbackController
    @Inject lateinit var loginManager: LoginManager

    override fun inject(injector: Injector) = injector.inject(this)

    /**
     * CheckResult is suppressed because AutoDispose disposes each subscription, so the results of
     * subscribe are not kept.
     */
    @SuppressLint("CheckResult")
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)

        // The cast throws if the key is missing from the XML or the entry is not a
        // SwitchPreference.
        val cloudPreference = findPreference(getString(R.string.pref_key_cloud)) as SwitchPreference
        // Settings is the source of the checked state, and the listener below only writes back, so
        // the switch and the stored value stay in step.
        settings.cloudEnabled()
            .`as`(autoDisposable(from(this)))
            .subscribe { cloudPreference.setChecked(it) }

        cloudPreference.setOnPreferenceToggledListener { onlyUploadWifiPreference ->
            settings.cloudEnabled = onlyUploadWifiPreference
        }

        val onlyUploadWifiPreference = findPreference(getString(R.string.pref_key_only_upload_wifi)) as SwitchPreference
        // The Wi-Fi-only switch is visible only while cloud sync is on, so turning cloud off emits
        // false and hides it.
        settings.cloudEnabled()
            .`as`(autoDisposable(from(this)))
            .subscribe { onlyUploadWifiPreference.setVisible(it) }
        settings.onlyUploadPhotosOnWiFi()
            .`as`(autoDisposable(from(this)))
            .subscribe { onlyUploadWifiPreference.setChecked(it) }

        onlyUploadWifiPreference.setOnPreferenceToggledListener { onlyUploadWifiPreference ->
            settings.onlyUploadPhotosOnWiFi = onlyUploadWifiPreference
        }

        val tourPreference = findPreference(getString(R.string.pref_key_tour)) as Preference
        // The let block yields Unit, which is never null, so the run branch runs only when onClick
        // is null.
        settingsTourItem.onClick?.let { onClick ->
            tourPreference.setOnPreferenceClickListener {
                onClick(tourPreference.context!!)
                true
            }
        } ?: run {
            // Without a tour action the entry is hidden
            tourPreference.parent?.removePreference(tourPreference)
        }


        val supportPreference = findPreference(getString(R.string.pref_key_support)) as Preference
        supportPreference.setOnPreferenceClickListener {
            navigationStack.push(FeedbackFragment())
            true
        }

        val profilePreference = findPreference(getString(R.string.pref_key_profile)) as Preference
        profilePreference.isVisible = true
        profilePreference.setOnPreferenceClickListener {
            navigationStack.push(ProfileStackFragment())
            true
        }

        val logoutPreference = findPreference(getString(R.string.pref_key_log_out)) as Preference
        // Only present users pass the filter, so the title keeps its XML text while no one is
        // logged in. Otherwise it becomes the logout text, a space, and the email.
        loginManager.user()
            .filterPresent()
            .map { user -> user.email }
            .`as`(autoDisposable(from(this)))
            .subscribe { email -> logoutPreference.title = "${getString(R.string.logout)} $email" }
        logoutPreference.setOnPreferenceClickListener {
            logOut()
            true
        }
    }

    private fun logOut() {
        // Logout starts only from the positive button; cancel has no listener and just closes the
        // dialog.
        AlertDialog.Builder(context!!)
            .setTitle(R.string.confirm)
            .setMessage(R.string.are_you_sure_logout)
            .setPositiveButton(R.string.logout) { _, _ ->
                loginManager.logout()
                    .`as`(autoDisposable<Any>(from(this@SettingsFragment)))
                    .subscribe()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun onViewCreated(layoutView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(layoutView, savedInstanceState)
        layoutView.findViewById<Toolbar>(R.id.toolbar).setTitle(R.string.settings)
        // For example, a header asset string of header gives images/header.jpg.
        val headerAsset = "images/${getString(R.string.settings_header_asset)}.jpg"
        layoutView.findViewById<ImageView>(R.id.headerImageView).setAssetPath(headerAsset)
        // Navigation finishes the hosting activity; activity!! throws if the fragment is detached.
        layoutView.findViewById<Toolbar>(R.id.toolbar).setUpNavigation(activity!!) { it.finish() }
    }
}
