/*
 * Builds a ThresholdFilter that passes events at or above the receiving level, and starts it.
 */
package com.prineno.kotlin

import ch.qos.logback.classic.Level
import ch.qos.logback.classic.filter.ThresholdFilter

fun Level.toThresholdFilter(): ThresholdFilter = ThresholdFilter().apply {
    setLevel(this@toThresholdFilter.toString())
    start()
}
