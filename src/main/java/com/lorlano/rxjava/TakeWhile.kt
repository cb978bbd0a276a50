package com.lorlano.rxjava

import io.reactivex.Flowable
import io.reactivex.Observable

/**
 * Only emits items while [p] emits `true`. As soon as [p] emits `false`, mirrored source stops.
 */
fun <T> Flowable<T>.takeWhile(p: Flowable<Boolean>): Flowable<T> {
    // distinctUntilChanged stops a repeated true from resubscribing the source through switchMap.
    // share lets both filters use one subscription to p.
    val shared = p.distinctUntilChanged().share()
    // Each true subscribes to the source until the next false. A later true subscribes to it
    // again.
    return shared.filter { it }.switchMap { takeUntil(shared.filter { !it }) }
}

/**
 * Only emits items while [p] emits `true`. As soon as [p] emits `false`, mirrored source stops.
 */
fun <T> Observable<T>.takeWhile(p: Observable<Boolean>): Observable<T> {
    val shared = p.distinctUntilChanged().share()
    return shared.filter { it }.switchMap { takeUntil(shared.filter { !it }) }
}
