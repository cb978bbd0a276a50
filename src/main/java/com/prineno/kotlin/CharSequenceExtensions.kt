package com.prineno.kotlin

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.annotation.ColorInt

import com.prineno.R

/**
 * Returns a new empty string if receiver is null.
 */
fun CharSequence?.orEmpty() = this ?: ""

/**
 * Returns this [CharSequence] with the first letter capital and the rest lowercase or null if the string is blank.
 */
fun CharSequence.toCapitalisedWord(): CharSequence? {
    if (isBlank()) {
        return null
    }
    // The blank check guarantees at least one character, e.g. "hELLO" becomes "Hello".
    val first = subSequence(0, 1).toString().toUpperCase()
    val rest = subSequence(1, length).toString().toLowerCase()
    return first + rest
}

/**
 * Returns a [List] containing all indexes of [other] within the original [CharSequence].
 */
fun CharSequence.indexesOf(other: CharSequence, startIndex: Int = 0, ignoreCase: Boolean = false): List<Int> {
    var index = indexOf(other.toString(), startIndex, ignoreCase)
    val results = mutableListOf<Int>()
    while (index >= 0) {
        results.add(index)
        // Restarting one past the last hit finds overlapping matches, e.g. "aa" in "aaa" gives [0,
        // 1].
        index = indexOf(other.toString(), startIndex = index + 1, ignoreCase = ignoreCase)
    }
    return results.toList()
}

/**
 * Returns a [CharSequence] with [query] in [highlightColor] (and bold if [bold] is true) if it is present in the
 * original text. If null is passed to [query], the original text will be kept as is. If [query] cannot be found,
 * null will be returned if the original text is blank whilst an unchanged text will be returned otherwise.
 */
fun CharSequence?.highlightMatches(query: CharSequence?, @ColorInt highlightColor: Int, bold: Boolean = false): CharSequence? {
    // Return null for a blank string...
    if (isNullOrBlank()) {
        // Null and whitespace-only text both give null, whatever the query.
        return null
    }

    var highlighted = this

    // Don't do anything if we didn't pass any search text in.
    if (query != null && !query.isBlank()) {
        highlighted = SpannableString(this)
        // Go attempts to find all instances of the search, case insensitive.
        indexesOf(
            query,
            ignoreCase = true
        ).forEach { index ->
            highlighted.setSpan(
                ForegroundColorSpan(highlightColor),
                index,
                index + query.length,
                0
            )
            if (bold) {
                highlighted.setSpan(
                    StyleSpan(Typeface.BOLD),
                    index,
                    index + query.length,
                    0
                )
            }
        }
    }

    // A null or blank query returns the receiver itself, without spans.
    return highlighted
}

/**
 * Returns a [CharSequence] with all letters in upper case.
 */
fun Spanned.toUpperCase(): Spanned {
    // Span offsets are copied unchanged, so they stay aligned only when upper-casing keeps the
    // text length.
    val spans = getSpans(0, length, Any::class.java)
    val upper = toString().toUpperCase()
    val newSpan = SpannableString(upper)
    for (span in spans) {
        newSpan.setSpan(span, getSpanStart(span), getSpanEnd(span), 0)
    }
    return newSpan
}

/** Returns whether this [CharSequence] contains a character that is not on our whitelist. */
fun CharSequence.hasSpecialChars(allowAccents: Boolean = false): Boolean {
    val whitelist = " #+.'abcdefghijklmnopqrstuvwxyz0123456789"
    val whitelistAccents = "âêîôûŵŷäëïöüẅÿàèìòùẁỳáéíóúẃýüçãæğşı"
    forEach {
        // Only the ASCII whitelist ignores case, so accented capitals such as "É" count as
        // special. Empty input returns false.
        if (!whitelist.contains(it, ignoreCase = true) && (!allowAccents || !whitelistAccents.contains(it))) {
            return true
        }
    }
    return false
}

/** Replaces the default name "Totsie" with the correct brand name. */
fun String.correctAppName(context: Context, removeSpaces: Boolean = false): String
    = replace("Totsie", context.getString(R.string.app_name).replace(if (removeSpaces) " " else "", ""))
