package com.lorlano.daggie.rxjava2

import io.reactivex.Flowable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/** How long to wait before each retry, and how many retries to allow. */
sealed class BackoffStrategy {
    abstract val maxRetries: Int

    /** Waits [interval], then twice as long before each further retry. */
    class Exponential(
        override val maxRetries: Int,
        val interval: Long = 1,
        val timeUnit: TimeUnit = TimeUnit.SECONDS
    ) : BackoffStrategy()
}

/** Milliseconds to wait before retry number [attempt] (from 0). */
private fun BackoffStrategy.delayMillis(attempt: Int): Long = when (this) {
    is BackoffStrategy.Exponential -> timeUnit.toMillis(interval) shl attempt
}

/**
 * For `retryWhen`: each error is answered by a timer that resubscribes the source, until
 * [BackoffStrategy.maxRetries] retries are used up; the next error then ends the stream.
 */
fun Observable<Throwable>.backoff(strategy: BackoffStrategy): Observable<Long> = Observable.defer {
    var attempt = 0
    concatMap { error ->
        if (attempt < strategy.maxRetries) Observable.timer(strategy.delayMillis(attempt++), TimeUnit.MILLISECONDS)
        else Observable.error(error)
    }
}

/** As [Observable.backoff], for the errors of a Flowable, Single, Maybe or Completable. */
fun Flowable<Throwable>.backoff(strategy: BackoffStrategy): Flowable<Long> = Flowable.defer {
    var attempt = 0
    concatMap { error ->
        if (attempt < strategy.maxRetries) Flowable.timer(strategy.delayMillis(attempt++), TimeUnit.MILLISECONDS)
        else Flowable.error(error)
    }
}
