/*
 * Exposes the application component from a fragment; null while it lacks a context.
 */
package com.lorlano.daggie

import androidx.fragment.app.Fragment

val Fragment.applicationComponent get() = context?.applicationComponent
