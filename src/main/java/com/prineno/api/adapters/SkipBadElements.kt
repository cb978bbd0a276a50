package com.prineno.api.adapters

import com.squareup.moshi.JsonQualifier

/**
 * JsonAnnotation that will skip unparseable elements in arrays
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SkipBadElements
