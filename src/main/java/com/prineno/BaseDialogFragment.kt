/*
 * Base dialog fragment that takes its dependencies from the application component and inflates an
 * optional fixed layout. Subclasses may override onBackPressed, which by default leaves the back
 * press unhandled.
 */
package com.prineno

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.lorlano.daggie.ApplicationComponent
import com.lorlano.daggie.DaggerDialogFragment
import com.lorlano.daggie.Injector
import com.lorlano.daggie.applicationComponent
import com.tbruyelle.rxpermissions2.RxPermissions

abstract class BaseDialogFragment(@LayoutRes private val layoutResource: Int? = null) : DaggerDialogFragment<Injector>() {

    /**
     * Built on first access, which throws if the fragment is not attached to an activity then.
     */
    internal val rxPermissions: RxPermissions by lazy { RxPermissions(activity!!) }

    override fun getInjector(): ApplicationComponent = applicationComponent!!

    protected val baseActivity get() = activity as? BaseActivity

    /**
     * With no layout resource, no content view is created here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            if (layoutResource == null) null else inflater.inflate(layoutResource, container, false)

    open fun onBackPressed() = false
}
