/*
 * Lets through only Tab.FILTER values, for filtering tab streams.
 */
package com.prineno.editor

import io.reactivex.functions.Predicate

object FilterTabPredicate : Predicate<Tab> {
    override fun test(tab: Tab) = tab == Tab.FILTER
}
