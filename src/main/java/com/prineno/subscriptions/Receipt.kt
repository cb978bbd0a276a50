/*
 * An id/token pair validated non-blank at construction, buildable from a billing Purchase's first
 * SKU and token.
 */
package com.prineno.subscriptions

import com.android.billingclient.api.Purchase

data class Receipt(
    val id: String,
    val token: String
) {
    init {
        require(id.isNotBlank()) { "id must not be blank" }
        require(token.isNotBlank()) { "token must not be blank" }
    }

    constructor(purchase: Purchase) : this(purchase.skus[0], purchase.purchaseToken)
}
