/*
 * Small Joda-Time helpers: a check that a DateTime falls on today's date, printing with a pattern
 * string, and printing a Duration through a PeriodFormatter.
 */
package com.prineno.kotlin

import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.PeriodFormatter

/**
 * Only the date part is compared, so any time of day on today's date counts.
 */
val DateTime.isToday get() = toLocalDate() == LocalDate()

fun DateTime.print(pattern: String): String = DateTimeFormat.forPattern(pattern).print(this)

fun PeriodFormatter.print(duration: Duration): String = print(duration.toPeriod())
