/*
 * Menu action provider with no custom view; selecting its item opens the settings screen and
 * reports the action as handled.
 */
package com.prineno.settings

import android.content.Context
import android.view.View
import androidx.core.view.ActionProvider

class SettingsActionProvider(context: Context) : ActionProvider(context) {

    override fun onCreateActionView(): View? = null

    override fun onPerformDefaultAction(): Boolean {
        with(context) {
            startActivity(settingsActivityIntent(this))
        }
        return true
    }
}
