/*
 * Moshi adapter methods that convert DateTime to and from JSON. Values qualified with
 * @MillisSinceEpoch or @SecondsSinceEpoch use epoch longs, and unqualified values use ISO strings.
 */
package com.prineno.api.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.joda.time.DateTime

class DateTimeAdapter {

    @ToJson
    fun dateTimeToMillisSinceEpoch(@MillisSinceEpoch dateTime: DateTime): Long = dateTime.millis

    @FromJson
    @MillisSinceEpoch
    fun millisSinceEpochToDateTime(millisSinceEpoch: Long): DateTime = DateTime(millisSinceEpoch)

    /**
     * Integer division drops sub-second precision: 1999 ms writes 1, which reads back as 1000 ms.
     */
    @ToJson
    fun dateTimeToSecondsSinceEpoch(@SecondsSinceEpoch dateTime: DateTime): Long = dateTime.millis / 1000

    @FromJson
    @SecondsSinceEpoch
    fun secondsSinceEpochToDateTime(secondsSinceEpoch: Long): DateTime = DateTime(secondsSinceEpoch * 1000)

    @ToJson
    fun dateTimeToString(dateTime: DateTime): String = dateTime.toString()

    @FromJson
    fun stringToDateTime(string: String): DateTime = DateTime.parse(string)

}
