package com.lorlano.daggie.rxjava2

import io.reactivex.Flowable
import io.reactivex.Observable

/** Mirrors this stream while [p] last emitted true, resubscribing each time it turns true again. */
fun <T : Any> Flowable<T>.takeWhile(p: Flowable<Boolean>) = p
    .distinctUntilChanged()
    .share().run { filter { it }.switchMap { this@takeWhile.takeUntil(filter { b -> !b }) } }

/** Mirrors this stream while [p] last emitted true, resubscribing each time it turns true again. */
fun <T : Any> Observable<T>.takeWhile(p: Observable<Boolean>) = p
    .distinctUntilChanged()
    .share().run { filter { it }.switchMap { this@takeWhile.takeUntil(filter { b -> !b }) } }
