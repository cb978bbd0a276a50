package com.lorlano.rxjava

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.functions.Function

fun Observable<Boolean>.filterTrue(): Observable<Boolean> = filter { it }

fun Observable<Boolean>.filterFalse(): Observable<Boolean> = filter { !it }

fun Maybe<Boolean>.filterTrue(): Maybe<Boolean> = filter { it }

fun Maybe<Boolean>.filterFalse(): Maybe<Boolean> = filter { !it }

fun <T : Collection<*>> Observable<T>.filterNotEmpty(): Observable<T> = filter { it.isNotEmpty() }

/** Drops items whose [selector] key equals the previous item's. */
fun <T, K> Observable<T>.distinctUntilChangedBy(selector: (T) -> K): Observable<T> =
    distinctUntilChanged(Function<T, K> { selector(it) })

/** On error, continues with the Observable that [fallback] returns for it. */
fun <T> Observable<T>.onErrorResume(fallback: (Throwable) -> Observable<T>): Observable<T> =
    onErrorResumeNext(Function<Throwable, Observable<T>> { fallback(it) })
