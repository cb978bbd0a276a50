/*
 * Adapts a no-argument Kotlin lambda to an RxJava Action callback.
 */
package com.prineno.creations

import io.reactivex.functions.Action

class ActionFromFunction0(private val function: () -> Unit) : Action {
    override fun run() = function()
}
