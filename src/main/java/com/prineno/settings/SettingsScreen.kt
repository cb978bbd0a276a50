/*
 * Provides the intent that opens SettingsActivity and a helper that turns SwitchPreference changes
 * into Boolean callbacks.
 */
package com.prineno.settings

import android.content.Context
import android.content.Intent
import androidx.preference.Preference
import androidx.preference.SwitchPreference

fun settingsActivityIntent(context: Context) = Intent(context, SettingsActivity::class.java)


internal fun SwitchPreference.setOnPreferenceToggledListener(action: (Boolean) -> Unit) {
    setOnPreferenceChangeListener { _, value ->
        action(value as Boolean)
        // Returning true always lets the preference keep the new value.
        true
    }
}
