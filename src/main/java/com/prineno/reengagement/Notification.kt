package com.prineno.reengagement

/**
 * timeDelay counts timeUnit units; copyId selects the title and message string resources.
 */
data class Notification(val copyId: Int, val timeDelay: Int, val timeUnit: TimeUnit)
