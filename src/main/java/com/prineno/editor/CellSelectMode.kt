/*
 * Cell selection modes, where NONE alone has no label string resource.
 */
package com.prineno.editor

import androidx.annotation.StringRes
import com.prineno.R

enum class CellSelectMode(@StringRes val nameRes: Int? = null) {
    NONE,
    CROP(R.string.crop),
    SWAP(R.string.swap);
}
