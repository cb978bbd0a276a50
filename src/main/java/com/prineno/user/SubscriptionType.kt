/*
 * Maps lowercase type strings to constants. Null, any other string and differently cased input all
 * become UNKNOWN.
 */
package com.prineno.user

enum class SubscriptionType {
  GOOGLE,
  IOS,
  STRIPE_CANCELLED,
  STRIPE_ACTIVE,
  UNKNOWN;

  companion object {
    fun parse(typeString: String?): SubscriptionType = when (typeString) {
      "google" -> GOOGLE
      "ios" -> IOS
      "stripe_cancelled" -> STRIPE_CANCELLED
      "stripe_active" -> STRIPE_ACTIVE
      else -> UNKNOWN
    }
  }
}
