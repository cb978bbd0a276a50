/*
 * JSON qualifier naming the object key whose value EnvelopeJsonAdapterFactory unwraps during
 * parsing.
 */
package com.prineno.api

import com.squareup.moshi.JsonQualifier
import kotlin.annotation.AnnotationRetention.RUNTIME
import kotlin.annotation.AnnotationTarget.FUNCTION

@JsonQualifier
@Target(FUNCTION)
@Retention(RUNTIME)
annotation class Enveloped(val name: String)
