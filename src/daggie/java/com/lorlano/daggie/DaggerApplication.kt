package com.lorlano.daggie

import android.app.Application

/** Dagger generates the app's component under this fixed name, in the app itself. */
private const val COMPONENT_CLASS = "com.lorlano.daggie.DaggerApplicationComponent"

/**
 * Builds the app's component when created and runs its initializer on this application. The
 * component's type belongs to the app, so it is found by name and held here untyped.
 */
open class DaggerApplication : Application() {
    lateinit var component: Any
        private set

    override fun onCreate() {
        super.onCreate()
        val builder = Class.forName(COMPONENT_CLASS).getMethod("builder").invoke(null)
        builder.javaClass.getMethod("application", Application::class.java).apply { isAccessible = true }.invoke(builder, this)
        component = builder.javaClass.getMethod("build").apply { isAccessible = true }.invoke(builder)
        @Suppress("UNCHECKED_CAST")
        val initializer = component.javaClass.getMethod("initializer").invoke(component) as (Application) -> Unit
        initializer(this)
    }
}
