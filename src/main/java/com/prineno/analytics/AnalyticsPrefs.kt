package com.prineno.analytics

import javax.inject.Qualifier

/** The preferences file that analytics keeps its counters in. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AnalyticsPrefs
