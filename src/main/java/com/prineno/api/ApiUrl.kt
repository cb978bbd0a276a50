/*
 * Injection qualifier for fields, parameters and functions that sets one binding apart from others
 * of its type.
 */
package com.prineno.api

import javax.inject.Qualifier
import kotlin.annotation.AnnotationTarget.FIELD
import kotlin.annotation.AnnotationTarget.FUNCTION
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

@Qualifier
@Target(FIELD, VALUE_PARAMETER, FUNCTION)
annotation class ApiUrl
