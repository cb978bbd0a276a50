/*
 * Reports whether the receiver's runtime class carries an annotation of type T.
 */
package com.prineno

private inline fun <reified T : Annotation> Any.isFlow() = this::class.annotations.any { it is T }
