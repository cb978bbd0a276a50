/*
 * Adapts a Kotlin lambda to an RxJava Predicate by passing each test call to it.
 */
package com.prineno.feedback

import io.reactivex.functions.Predicate

private class FeedbackFragmentPredicate(private val function: (Any?) -> Boolean) : Predicate<Any?> {
    override fun test(t: Any): Boolean {
        return function(t)
    }

}
