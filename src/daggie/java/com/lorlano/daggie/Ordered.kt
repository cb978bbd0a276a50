/*
 * Pairs a value with an int rank; comparisons use only the rank.
 */
package com.lorlano.daggie

data class Ordered<out T>(
    val order: Int,
    val value: T
) : Comparable<Ordered<@UnsafeVariance T>> {
    override fun compareTo(other: Ordered<@UnsafeVariance T>) = order.compareTo(other.order)
}
