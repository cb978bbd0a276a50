/*
 * Models a signed-in account as the server returns it and derives account checks from it. The
 * generated Moshi adapter maps each snake_case key to a property, and keys with defaults may be
 * absent from the JSON. The extension properties below recompute their values on every read.
 */
package com.prineno.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.prineno.api.adapters.MillisSinceEpoch
import com.prineno.api.adapters.SkipBadElements
import com.prineno.api.models.Photo
import org.joda.time.DateTime
import org.joda.time.ReadableInstant

@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "name")
    val name: String,
    @Json(name = "email")
    val email: String,
    @Json(name = "access_token")
    val accessToken: String,
    @Json(name = "active_subscription")
    val hasActiveSubscription: Boolean = false,
    @Json(name = "lottery")
    val isLottery: Boolean = false,
    @Json(name = "lifetime")
    val isLifetime: Boolean = false,
    @Json(name = "expiry_date")
    @MillisSinceEpoch
    val expiryDate: DateTime? = null,
    @Json(name = "photos")
    @SkipBadElements
    val photos: List<Photo> = emptyList(),
    @Json(name = "subscription_type")
    val subscriptionTypeKey: String? = null
) {

    /**
     * A null expiryDate counts as not expired, and isBefore is strict, so an expiry equal to
     * currentTime is still not expired.
     */
    fun hasSubscriptionExpired(currentTime: ReadableInstant) =
        expiryDate?.isBefore(currentTime) ?: false
}

private val adminEmails = setOf("admin@app-one.example", "templates@app-one.example",
    "admin@app-two.example", "templates@app-two.example")

val User.subscriptionType: SubscriptionType
  get() {
    return SubscriptionType.parse(subscriptionTypeKey)
  }

/**
 * This is an exact, case-sensitive match of email against the fixed set above, so any other
 * address, or the same one in different case, yields false.
 */
val User.showAll: Boolean
  get() {
    return adminEmails.contains(email)
  }
