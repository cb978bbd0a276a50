/*
 * Gives each subscription length in months, with a %s event-name pattern that formatEventName
 * fills with a fixed word; MONTHLY, MONTHLY2 and MONTHLY2020 share both values, so they produce
 * the same event name.
 */
package com.prineno.iab

enum class BillingPeriod(private val eventNameFormat: String,
                         val durationMonths: Int) {
    MONTHLY("purchase_%s_monthly", 1),
    MONTHLY2("purchase_%s_monthly", 1),
    MONTHLY2020("purchase_%s_monthly", 1),
    QUARTERLY("purchase_%s_quarterly", 3),
    QUARTERLY2("purchase_%s_quarterly", 3),
    YEARLY("purchase_%s_yearly", 12),
    YEARLY2("purchase_%s_yearly", 12),
    YEARLY2020("purchase_%s_yearly", 12),
    LIFETIME("purchase_%s_lifetime", Int.MAX_VALUE);

    fun formatEventName(): String = String.format(eventNameFormat, "babypics")
}
