/*
 * Moshi adapter that stores Uri values as their string form and parses strings back with
 * Uri.parse.
 */
package com.prineno.api.adapters

import android.net.Uri
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class UriAdapter {

    @ToJson
    fun toJson(uri: Uri): String = uri.toString()

    @FromJson
    fun fromJson(value: String): Uri = Uri.parse(value)
}
