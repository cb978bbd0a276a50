/*
 * Units that a notification delay is counted in: days, weeks, months.
 */
package com.prineno.reengagement

enum class TimeUnit { DAY, WEEK, MONTH }
