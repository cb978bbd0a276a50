package com.lorlano.daggie.optional

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * A value that may be absent, for streams and relays, which can't carry null.
 */
sealed class Optional<out T> {
    abstract val isPresent: Boolean
}

data class Some<out T>(val value: T) : Optional<T>() {
    override val isPresent get() = true
}

object None : Optional<Nothing>() {
    override val isPresent get() = false

    override fun toString() = "None"
}

/** The value, or null when absent. */
val <T> Optional<T>.value: T? get() = (this as? Some<T>)?.value

/** Null becomes [None]. */
fun <T> T?.toOptional(): Optional<T> = if (this == null) None else Some(this)

/** Only the present values, unwrapped. */
fun <T : Any> Observable<Optional<T>>.filterPresent(): Observable<T> = filter { it.isPresent }.map { it.value!! }

/** Only the absent values. */
fun <T : Any> Observable<Optional<T>>.filterAbsent(): Observable<Optional<T>> = filter { !it.isPresent }

/** Completes empty unless the value is absent. */
fun <T : Any> Single<Optional<T>>.filterAbsent(): Maybe<Optional<T>> = filter { !it.isPresent }

/** Maps present values through [mapper]; absent values and null results come out as [None]. */
fun <T : Any, R : Any> Observable<Optional<T>>.flatMapOptional(mapper: (T) -> R?): Observable<Optional<R>> =
    map { optional -> optional.value?.let(mapper).toOptional() }
