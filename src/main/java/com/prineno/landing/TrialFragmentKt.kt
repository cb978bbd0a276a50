/*
 * Creates TrialFragment instances through a plain factory function.
 */
@file:JvmName("TrialFragmentKt")

package com.prineno.landing

private const val KEY_LAUNCHED_PURCHASE_FLOW = "launchedPurchaseFlow"

fun trialFragment() = TrialFragment()
