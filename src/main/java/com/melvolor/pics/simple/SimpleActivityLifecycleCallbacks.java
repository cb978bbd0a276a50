/*
 * Implements every ActivityLifecycleCallbacks method as a no-op, so a subclass registered with the
 * Application overrides just the events it reacts to.
 */
package com.melvolor.pics.simple;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Empty {@link Application.ActivityLifecycleCallbacks}: subclasses override only the callbacks they need.
 */
public abstract class SimpleActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Each callback does nothing, so an override needs no super call.
     */
    @Override
    public void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {}
    @Override
    public void onActivityStarted(final Activity activity) {}
    @Override
    public void onActivityResumed(final Activity activity) {}
    @Override
    public void onActivityPaused(final Activity activity) {}
    @Override
    public void onActivityStopped(final Activity activity) {}
    @Override
    public void onActivitySaveInstanceState(final Activity activity, final Bundle outState) {}
    @Override
    public void onActivityDestroyed(final Activity activity) {}
}
