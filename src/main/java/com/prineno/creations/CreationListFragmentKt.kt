/*
 * Provides a list fragment factory and a photo's creation day, which is midnight in the device's
 * default time zone.
 */
@file:JvmName("CreationListFragmentKt")

package com.prineno.creations

import com.prineno.api.models.Photo
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

fun creationListFragment() = CreationListFragment()

internal val Photo.dayCreated: DateTime get() = timeCreated.toDateTime(DateTimeZone.getDefault()).withTimeAtStartOfDay()
