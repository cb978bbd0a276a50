/*
 * Exposes two boolean preferences from the app's default SharedPreferences, each as a read-write
 * property and as an observable stream. The keys and default values come from app resources, so
 * the Context is needed at construction. Being a singleton, all injected users share one set of
 * preference objects.
 */
package com.prineno.settings

import android.content.Context
import androidx.preference.PreferenceManager
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.lorlano.rxpreferences.propertyDelegate
import com.prineno.R
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class Settings @Inject constructor(context: Context) {
    private val prefs = RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(context))

    private val cloudEnabledPref = prefs.getBoolean(
        context.getString(R.string.pref_key_cloud),
        context.resources.getBoolean(R.bool.settings_default_value_cloud))
    var cloudEnabled: Boolean by cloudEnabledPref.propertyDelegate()
    /**
     * Emits the stored value on subscription and again after each change to this key, including
     * writes made through the property.
     */
    fun cloudEnabled() = cloudEnabledPref.asObservable()

    private val onlyUploadPhotosOnWiFiPref = prefs.getBoolean(
        context.getString(R.string.pref_key_only_upload_wifi),
        context.resources.getBoolean(R.bool.settings_default_value_only_upload_wifi))
    var onlyUploadPhotosOnWiFi: Boolean by onlyUploadPhotosOnWiFiPref.propertyDelegate()
    fun onlyUploadPhotosOnWiFi() = onlyUploadPhotosOnWiFiPref.asObservable()
}
