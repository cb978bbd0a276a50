package com.prineno.api.adapters

import com.squareup.moshi.JsonQualifier

/**
 * Annotation to use an int as a hex color Json value
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class HexColor
