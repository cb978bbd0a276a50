/*
 * Checks that backoff with an exponential strategy of 3 retries resubscribes three times and then
 * passes on the original error.
 */
package com.lorlano.daggie.rxjava2

import io.reactivex.Observable
import java.io.IOException
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test

class BackoffTest {
    @Test
    fun retriesTheGivenNumberOfTimesThenFails() {
        var subscriptions = 0
        val error = IOException()
        Observable.error<Int>(error)
            .doOnSubscribe { subscriptions++ }
            .retryWhen { it.backoff(BackoffStrategy.Exponential(3, 1, TimeUnit.MILLISECONDS)) }
            .test()
            .awaitDone(5, TimeUnit.SECONDS)
            .assertError(error)
        // One first subscription plus three retries makes 4.
        assertEquals(4, subscriptions)
    }
}
