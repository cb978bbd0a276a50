package com.lorlano.daggie

import android.content.Context

/**
 * The component built by the [DaggerApplication] this context belongs to.
 */
val Context.applicationComponent get() = (applicationContext as DaggerApplication).component as ApplicationComponent
val Context.injector: Injector get() = applicationComponent
