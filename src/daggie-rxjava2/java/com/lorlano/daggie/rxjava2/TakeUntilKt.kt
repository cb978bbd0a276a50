/*
 * Lets an Observable or Flowable stop when a Completable terminates, by turning it into an
 * item-less stream that takeUntil can watch.
 */
package com.lorlano.daggie.rxjava2

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable

fun <T : Any> Observable<T>.takeUntil(completable: Completable) = takeUntil(completable.toObservable<T>())

fun <T : Any> Flowable<T>.takeUntil(completable: Completable) = takeUntil(completable.toFlowable<T>())
