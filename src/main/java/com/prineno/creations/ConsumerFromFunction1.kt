/*
 * Adapts a one-argument Kotlin lambda to an RxJava Consumer callback.
 */
package com.prineno.creations

import io.reactivex.functions.Consumer

class ConsumerFromFunction1<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) = function(t)
}
