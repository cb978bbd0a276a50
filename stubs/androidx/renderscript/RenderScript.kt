// Stand-in for the support RenderScript (androidx.renderscript, shipped with the SDK build tools, not on Maven):
// the blur intrinsic is computed on the CPU (a separable Gaussian blur) from the input allocation.
package androidx.renderscript

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import kotlin.math.ceil
import kotlin.math.exp
import kotlin.math.roundToInt

class RenderScript private constructor() {
    companion object {
        @JvmStatic
        fun create(context: Context) = RenderScript()
    }
}

/** Only the four 8-bit channels layout (a bitmap's ARGB_8888). */
class Element private constructor() {
    companion object {
        @JvmStatic
        fun U8_4(rs: RenderScript) = Element()
    }
}

/** The pixels of a bitmap, as ARGB colours. */
class Allocation private constructor(val width: Int, val height: Int, internal var pixels: IntArray) {

    /** Writes the pixels into the bitmap. */
    fun copyTo(bitmap: Bitmap) {
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
    }

    /** Frees the pixels; the allocation is not used afterwards. */
    fun destroy() {
        pixels = IntArray(0)
    }

    companion object {
        @JvmStatic
        fun createFromBitmap(rs: RenderScript, bitmap: Bitmap): Allocation {
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            return Allocation(bitmap.width, bitmap.height, pixels)
        }
    }
}

class ScriptIntrinsicBlur private constructor() {
    private var radius = 5f
    private var input: Allocation? = null

    fun setRadius(radius: Float) {
        require(radius > 0f && radius <= 25f) { "radius out of range (0 < r <= 25)" }
        this.radius = radius
    }

    fun setInput(input: Allocation) {
        this.input = input
    }

    /** Blurs the input into output (same size): rows, then columns, with Gaussian weights (sigma = radius / 2). */
    fun forEach(output: Allocation) {
        val source = checkNotNull(input) { "no input set" }
        val reach = ceil(radius).toInt()
        val sigma = radius / 2.0
        val weights = DoubleArray(2 * reach + 1) { exp(-((it - reach) * (it - reach)) / (2 * sigma * sigma)) }
        val total = weights.sum()
        for (i in weights.indices) weights[i] /= total
        val rows = blur(source.pixels, source.width, source.height, 1, source.width, weights, reach)
        output.pixels = blur(rows, source.height, source.width, source.width, 1, weights, reach)
    }

    /** Blurs each of [lines] lines of [length] pixels, [step] apart within a line and [lineStep] apart between lines. */
    private fun blur(pixels: IntArray, length: Int, lines: Int, step: Int, lineStep: Int, weights: DoubleArray, reach: Int): IntArray {
        val out = IntArray(pixels.size)
        for (line in 0 until lines) {
            for (i in 0 until length) {
                var a = 0.0
                var r = 0.0
                var g = 0.0
                var b = 0.0
                for (j in -reach..reach) {
                    val c = pixels[line * lineStep + (i + j).coerceIn(0, length - 1) * step]
                    val w = weights[j + reach]
                    a += w * Color.alpha(c)
                    r += w * Color.red(c)
                    g += w * Color.green(c)
                    b += w * Color.blue(c)
                }
                out[line * lineStep + i * step] = Color.argb(a.roundToInt(), r.roundToInt(), g.roundToInt(), b.roundToInt())
            }
        }
        return out
    }

    companion object {
        @JvmStatic
        fun create(rs: RenderScript, e: Element) = ScriptIntrinsicBlur()
    }
}
