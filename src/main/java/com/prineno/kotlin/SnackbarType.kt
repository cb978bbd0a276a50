package com.prineno.kotlin

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.prineno.R

/**
 * The kinds of snackbar: each has its icon and background colour.
 */
enum class SnackbarType(@DrawableRes val iconRes: Int, @ColorRes val colorRes: Int) {
    ERROR(R.drawable.ic_close, R.color.snackbar_error),
    INFO(R.drawable.ic_saved_to_camera, R.color.snackbar_info)
}
