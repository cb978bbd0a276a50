package com.prineno.api.adapters

import com.squareup.moshi.JsonQualifier

/**
 * Marks a Boolean that JSON stores as an integer flag.
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IntToBoolean
