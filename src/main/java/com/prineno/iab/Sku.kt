/*
 * Pairs a store SKU id with its billing period.
 */
package com.prineno.iab

data class Sku(val skuId: String, val billingPeriod: BillingPeriod)
