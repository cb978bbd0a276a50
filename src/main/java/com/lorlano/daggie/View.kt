/*
 * Gives views the application component and injector found through their context.
 */
package com.lorlano.daggie

import android.view.View

val View.applicationComponent get() = context.applicationComponent
val View.injector get() = context.injector
