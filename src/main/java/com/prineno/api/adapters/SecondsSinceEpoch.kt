package com.prineno.api.adapters

import com.squareup.moshi.JsonQualifier

/**
 * Marks a DateTime that JSON stores as whole epoch seconds.
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SecondsSinceEpoch
