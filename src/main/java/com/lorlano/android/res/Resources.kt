/*
 * Reads a float stored in a dimension resource through a TypedValue; the Double variant only
 * widens that float.
 */
package com.lorlano.android.res

import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.DimenRes

fun Resources.getDouble(@DimenRes resource: Int): Double {
    return getFloat(resource).toDouble()
}

fun Resources.getFloat(@DimenRes resource: Int): Float {
    val typedValue = TypedValue()
    getValue(resource, typedValue, true)
    return typedValue.float
}
