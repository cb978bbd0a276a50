/*
 * Passes only pairs whose first value is zero or greater, such as (0, 5).
 */
package com.prineno.editor

import io.reactivex.functions.Predicate

object NonNegativeFirstPredicate : Predicate<Pair<Int, Int>> {
    override fun test(pair: Pair<Int, Int>) = pair.first >= 0
}
