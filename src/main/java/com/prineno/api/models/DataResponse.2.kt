package com.prineno.api.models

import org.joda.time.DateTime
import org.joda.time.ReadableInstant

/**
 * True only while now is strictly before creation plus two months.
 */
fun isNew(dateTimeCreated: ReadableInstant, now: ReadableInstant): Boolean {
  return now.isBefore(DateTime(dateTimeCreated).plusMonths(2))
}
