/*
 * Turns any Throwable into a user-facing message drawn from string resources, with a fixed
 * priority order of checks. A socket timeout is searched for along the whole cause chain, but
 * every other check looks only at the outermost exception. An ApiException supplies its own
 * description, and it does so only when that description is non-null.
 */
package com.prineno

import android.content.Context
import com.facebook.FacebookException
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.prineno.api.ApiException
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class Errors @Inject constructor(
    private val context: Context) {

    /**
     * The first matching branch wins, so order matters: a timeout wrapped inside a JSON or API
     * error still reports as a timeout.
     */
    fun getErrorMessage(t: Throwable): String = when {
        isCausedBy(t, SocketTimeoutException::class.java) -> {
            context.getString(R.string.error_timeout)
        }
        t is SocketException -> {
            context.getString(R.string.error_connection_failed)
        }
        t is UnknownHostException -> {
            context.getString(R.string.internet_unavailable)
        }
        t is JsonDataException || t is JsonEncodingException -> {
            context.getString(R.string.error_parse_response)
        }
        t is ApiException && t.description != null -> {
            t.description
        }
        t is IOException -> {
            if (t.isErrorNoSpace()) {
                context.getString(R.string.error_no_space_available)
            } else {
                context.getString(R.string.error_general_io)
            }
        }
        t is FacebookException -> {
            context.getString(R.string.error_facebook)
        }
        else -> {
            context.getString(R.string.generic_error_msg)
        }
    }

    /**
     * Uppercases with Locale.US before looking for the ENOSPC errno name; a null message yields
     * false.
     */
    private fun Throwable.isErrorNoSpace(): Boolean = message?.toUpperCase(Locale.US)?.contains("ENOSPC") ?: false

    /**
     * Matches the exact class only, so subclasses of c do not count; recursion ends at a null
     * cause or at a cause that points back to its own throwable.
     */
    private fun isCausedBy(t: Throwable?, c: Class<out Throwable>): Boolean = when (t) {
        null -> false
        else -> when (t.javaClass) {
            c    -> true
            else -> {
                val cause = t.cause
                if (cause != t) {
                    isCausedBy(cause, c)
                } else {
                    false
                }
            }
        }
    }
}
