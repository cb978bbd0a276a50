/*
 * Holds an optional tour action; while onClick is null, SettingsFragment removes the tour entry.
 */
package com.prineno.settings

import android.content.Context

data class SettingsTourItem(val onClick: ((Context) -> Unit)? = null)
