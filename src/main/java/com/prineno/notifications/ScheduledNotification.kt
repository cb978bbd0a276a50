/*
 * One packaged reminder: plist index id, optional date and countries, and string resource ids.
 */
package com.prineno.notifications

import org.joda.time.LocalDate

data class ScheduledNotification(
		val id: Int,
		val date: LocalDate?,
		val countries: List<String>?,
		val titleRes: Int,
		val messageRes: Int)
