/*
 * Tests the Rx operators on Optional over the stream Some(1), None, Some(3): filterPresent unwraps
 * present values, filterAbsent keeps only None, and flatMapOptional maps values.
 */
package com.lorlano.daggie.optional

import io.reactivex.Observable
import io.reactivex.Single
import org.junit.Test

class OptionalTest {
    private val values = Observable.just<Optional<Int>>(Some(1), None, Some(3))

    @Test
    fun filterPresentUnwrapsPresentValues() {
        values.filterPresent().test().assertValues(1, 3)
    }

    @Test
    fun filterAbsentKeepsOnlyAbsentValues() {
        values.filterAbsent().test().assertValues(None)
        Single.just<Optional<Int>>(Some(1)).filterAbsent().test().assertNoValues().assertComplete()
    }

    @Test
    fun flatMapOptionalMapsPresentValuesAndTurnsNullIntoNone() {
        // Some(1) maps to null and becomes None, None stays None, and Some(3) becomes Some(30).
        values.flatMapOptional { if (it > 1) it * 10 else null }.test().assertValues(None, None, Some(30))
    }
}
