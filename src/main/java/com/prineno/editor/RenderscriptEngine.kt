/*
 * Blurs bitmaps using one RenderScript context and one intrinsic blur script, both created at
 * construction and reused by every blur call, which sets radius and input on that shared script
 * before running it.
 */
package com.prineno.editor

import android.content.Context
import android.graphics.Bitmap
import androidx.renderscript.Allocation
import androidx.renderscript.Element
import androidx.renderscript.RenderScript
import androidx.renderscript.ScriptIntrinsicBlur
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RenderscriptEngine @Inject constructor(
    context: Context
) {
    private val renderscript: RenderScript
    private val blur: ScriptIntrinsicBlur

    init {
        this.renderscript = RenderScript.create(context)
        blur = ScriptIntrinsicBlur.create(renderscript, Element.U8_4(renderscript))
    }

    fun blur(image: Bitmap, radius: Float): Bitmap {
        // A zero radius returns the same bitmap instance, not a copy.
        return if (radius == 0f) {
            image
        } else {
            val template = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
            val allocIn = Allocation.createFromBitmap(renderscript, image)
            val allocOut = Allocation.createFromBitmap(renderscript, template)
            // The radius is clamped to 0..25, the range the intrinsic blur accepts, so 40 becomes
            // 25.
            blur.setRadius(radius.coerceIn(0f, 25f))
            blur.setInput(allocIn)
            blur.forEach(allocOut)
            allocOut.copyTo(template)
            allocIn.destroy()
            allocOut.destroy()
            template
        }
    }
}
