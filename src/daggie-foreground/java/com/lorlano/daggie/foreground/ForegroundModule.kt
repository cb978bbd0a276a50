package com.lorlano.daggie.foreground

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.jakewharton.rxrelay2.BehaviorRelay

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import io.reactivex.Observable

import javax.inject.Singleton

/**
 * Provides whether the app is in the foreground, i.e. has a started activity, as an Observable
 * that replays the current state and then emits each change.
 */
@Module
class ForegroundModule {

    /** Counts started activities. */
    class Tracker {
        private var started = 0
        private val foreground = BehaviorRelay.createDefault(false)

        internal val observable: Observable<Boolean> = foreground.distinctUntilChanged()

        internal fun onStarted() {
            started++
            foreground.accept(true)
        }

        /**
         * An activity stopped only to be recreated (rotation) is followed by its new instance's
         * start, so it doesn't count as going to the background.
         */
        internal fun onStopped(changingConfigurations: Boolean) {
            started--
            if (started == 0 && !changingConfigurations) foreground.accept(false)
        }
    }

    @Provides
    @Singleton
    internal fun tracker() = Tracker()

    @Provides
    @Singleton
    internal fun observable(tracker: Tracker): Observable<Boolean> = tracker.observable

    @Provides
    @IntoSet
    internal fun activityLifecycleCallbacks(tracker: Tracker): Application.ActivityLifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) = tracker.onStarted()
            override fun onActivityStopped(activity: Activity) = tracker.onStopped(activity.isChangingConfigurations)
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        }
}
