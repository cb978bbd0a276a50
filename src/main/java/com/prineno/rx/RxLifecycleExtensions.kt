/*
 * Turns a Lifecycle into a stream of its states, and an owner's lifecycle into a flag for being
 * started. Each subscription adds its own observer, which emits currentState on every event, and
 * disposal removes that observer.
 */
package com.prineno.rx

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.Event.ON_ANY
import androidx.lifecycle.Lifecycle.State
import androidx.lifecycle.Lifecycle.State.RESUMED
import androidx.lifecycle.Lifecycle.State.STARTED
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.Observable

fun Lifecycle.stateChanges(): Observable<State> = Observable.create<State> { emitter ->
    assert(Looper.myLooper() == Looper.getMainLooper())

    val observer = object : LifecycleObserver {
        @OnLifecycleEvent(ON_ANY)
        fun onStateChange(owner: LifecycleOwner, event: Lifecycle.Event) {
            emitter.onNext(currentState)
        }
    }
    addObserver(observer)
    emitter.setCancellable {
        removeObserver(observer)
    }
}

private fun LifecycleOwner.inRange(lifecycleRange: ClosedRange<State>): Observable<Boolean> =
    lifecycle.stateChanges().map { it in lifecycleRange }

/**
 * The range follows State's enum order, so RESUMED and STARTED map to true and CREATED maps to
 * false.
 */
fun LifecycleOwner.started(): Observable<Boolean> = inRange(STARTED..RESUMED)
