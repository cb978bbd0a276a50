/*
 * Base preference screen that builds its preferences from one XML resource, draws vertical
 * dividers between rows and gets dependencies from the application component. Subclasses fetch
 * typed preferences through preference, typically once the preferences have been added in
 * onCreatePreferences.
 */
package com.prineno

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.annotation.XmlRes
import androidx.preference.Preference
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.lorlano.daggie.ApplicationComponent
import com.lorlano.daggie.DaggerPreferenceFragmentCompat
import com.lorlano.daggie.Injector
import com.lorlano.daggie.applicationComponent

abstract class BasePreferenceFragmentCompat(@XmlRes private val layoutResource: Int) : DaggerPreferenceFragmentCompat<Injector>() {

    override fun getInjector(): ApplicationComponent = applicationComponent!!

    /**
     * rootKey is ignored, so the whole XML hierarchy is always loaded.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(layoutResource)
    }

    /**
     * Wraps the library-created list so every screen gets the same divider decoration.
     */
    override fun onCreateRecyclerView(inflater: LayoutInflater, parent: ViewGroup, savedInstanceState: Bundle?): RecyclerView {
        return super.onCreateRecyclerView(inflater, parent, savedInstanceState).apply {
            addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        }
    }

    /**
     * The key is resolved from a string resource, then cast to the reified T; a missing key or a
     * preference of another type throws instead of returning null. The optional block configures
     * the preference before it is returned.
     */
    protected inline fun <reified T : Preference> preference(@StringRes prefKeyStringResource: Int, apply: T.() -> Unit = {}) =
            (findPreference(getString(prefKeyStringResource)) as T).apply(apply)
}
