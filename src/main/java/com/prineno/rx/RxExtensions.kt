package com.prineno.rx

import android.os.Handler
import android.os.Looper
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/** Keeps this observable subscribed until [delay] after its last subscriber goes away. */
fun <T> Observable<T>.withKeepAliveSubscriber(delay: Long, unit: TimeUnit): Observable<T> =
    withDependentObservable(this, delay, unit) {}

/**
 * Subscribes to [observable] while this observable has subscribers, passing its items to [action].
 * The subscription ends [delay] after the last subscriber goes away.
 */
fun <T, R> Observable<T>.withDependentObservable(
    observable: Observable<R>,
    delay: Long = 0,
    unit: TimeUnit = TimeUnit.SECONDS,
    action: (R) -> Unit = {}
): Observable<T> {
    // Number of current subscribers. It starts at 0 and is changed only on the main thread,
    // through the handler.
    val subscribers = BehaviorSubject.createDefault(0)
    val handler = Handler(Looper.getMainLooper())

    return doOnSubscribe { _ ->
        handler.post {
            subscribers.onNext(subscribers.value!! + 1)

            // Only the first subscriber starts the dependent subscription. It ends when the count
            // drops to zero or below.
            if (subscribers.value == 1) {
                observable.takeUntil(subscribers.filter { it <= 0 }).subscribe({ action(it) }, {})
            }
        }
    }.doFinally {
        // The decrement is delayed, so a new subscriber within the delay keeps the count above
        // zero and the dependent subscription alive.
        handler.postDelayed({
            subscribers.onNext(subscribers.value!! - 1)
        }, unit.toMillis(delay))
    }
}

fun <T1, T2, T3, T4> combineLatest(
    o1: Observable<out T1>,
    o2: Observable<out T2>,
    o3: Observable<out T3>,
    o4: Observable<out T4>
): Observable<Quad<T1, T2, T3, T4>> {
    return Observables.combineLatest(
        o1,
        o2,
        o3,
        o4
    ) { t1, t2, t3, t4 -> Quad(t1, t2, t3, t4) }
}
