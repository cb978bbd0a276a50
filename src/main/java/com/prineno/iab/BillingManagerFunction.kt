/*
 * Adapts a Kotlin lambda to an RxJava Function by passing each apply call to it.
 */
package com.prineno.iab

import io.reactivex.functions.Function

private class BillingManagerFunction<T, R>(private val function: (T) -> R) : Function<T, R> {
    override fun apply(t: T): R {
        return function(t)
    }

}
