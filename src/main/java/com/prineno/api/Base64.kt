/*
 * Marker annotation with no members, for value parameters, kept at runtime.
 */
package com.prineno.api

import kotlin.annotation.AnnotationRetention.RUNTIME
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

@Target(VALUE_PARAMETER)
@Retention(RUNTIME)
annotation class Base64
