package com.prineno.api.adapters

import com.squareup.moshi.JsonQualifier

/**
 * Marks a DateTime that JSON stores as epoch milliseconds.
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MillisSinceEpoch
