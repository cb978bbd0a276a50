/*
 * Builds an OkHttp interceptor that rewrites form-encoded request bodies: it copies their existing
 * fields, then appends the app version, package name and locale region, plus a platform field when
 * the caller set none. Any other body, or no body, passes through unchanged.
 */
package com.prineno.api

import android.content.Context
import okhttp3.FormBody
import okhttp3.Interceptor
import java.util.Locale

const val PLATFORM_ANDROID = "android"

/**
 * Appends boilerplate fields to application/x-www-form-urlencoded request bodies.
 */
internal fun formRequestInterceptor(context: Context): Interceptor {
    // Package info is read once, when the interceptor is created, so every request carries the
    // version code captured at that point.
    val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
    val versionCode = packageInfo.versionCode.toString()
    val packageName = context.packageName
    return Interceptor { chain ->
        val request = chain.request()
        val fields = request.body as? FormBody

        val body = if (fields != null) {
            fields.newBuilder()
                .add("version_android", versionCode)
                .add("application_id", packageName)
                .add("bundle_id", packageName)
                .add("region", Locale.getDefault().country)
                .apply {
                    // The check uses encoded names, so a caller-supplied "platform" field is kept
                    // and no duplicate is added.
                    if (fields.fieldsAsMap.containsKey("platform") == false) {
                        add("platform", PLATFORM_ANDROID)
                    }
                }
                .build()
        } else request.body

        // Reusing the original method keeps the HTTP verb while swapping in the rebuilt body.
        chain.proceed(request.newBuilder().method(request.method, body).build())
    }
}

/**
 * Fields are copied with addEncoded so that names and values that are already encoded are not
 * encoded a second time.
 */
private fun FormBody.newBuilder() =
    FormBody.Builder().apply {
        repeat(this@newBuilder.size) { index ->
            addEncoded(this@newBuilder.encodedName(index), this@newBuilder.encodedValue(index))
        }
    }

private val FormBody.fieldsAsMap: Map<String, String>
    get() = mutableMapOf<String, String>().apply {
        repeat(this@fieldsAsMap.size) { index -> put(encodedName(index), encodedValue(index)) }
    }
