package com.lorlano.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * Reified Moshi adapter.
 */
inline fun <reified T> Moshi.adapter(): JsonAdapter<T> = adapter(T::class.java)
