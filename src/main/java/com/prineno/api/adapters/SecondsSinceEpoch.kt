package com.prineno.api.adapters

import com.squareup.moshi.JsonQualifier

/**
 * Marks a DateTime that JSON stores as whole epoch seconds.
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
// Not PROPERTY: on an adapter's property it lands on the field, where Types.getFieldJsonQualifierAnnotations reads it.
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
annotation class SecondsSinceEpoch
