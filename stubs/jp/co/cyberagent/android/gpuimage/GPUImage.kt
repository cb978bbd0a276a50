// Stand-in for GPUImage 1.x (jp.co.cyberagent.android:gpuimage-library), which filters on the GPU with OpenGL ES:
// here the filters are computed on the CPU, pixel by pixel, from the input bitmap.
package jp.co.cyberagent.android.gpuimage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import java.io.DataInputStream
import java.io.InputStream

class GPUImage(context: Context) {
    private var filter = GPUImageFilter()
    private var image: Bitmap? = null

    fun setFilter(filter: GPUImageFilter) {
        this.filter = filter
    }

    fun setImage(bitmap: Bitmap) {
        image = bitmap
    }

    /** A new bitmap: the image with the filter applied. */
    val bitmapWithFilterApplied: Bitmap
        get() {
            val source = checkNotNull(image) { "no image set" }
            val pixels = IntArray(source.width * source.height)
            source.getPixels(pixels, 0, source.width, 0, 0, source.width, source.height)
            for (i in pixels.indices) pixels[i] = filter.filterColor(pixels[i])
            return Bitmap.createBitmap(pixels, source.width, source.height, Bitmap.Config.ARGB_8888)
        }
}

/** The plain filter leaves the image as it is. */
open class GPUImageFilter {
    internal open fun filterColor(argb: Int): Int = argb
}

/** Grey: each pixel becomes its luminance. */
class GPUImageGrayscaleFilter : GPUImageFilter() {
    override fun filterColor(argb: Int): Int {
        val grey = (0.2125 * Color.red(argb) + 0.7154 * Color.green(argb) + 0.0721 * Color.blue(argb)).toInt()
        return Color.argb(Color.alpha(argb), grey, grey, grey)
    }
}

/**
 * Tone curves of a Photoshop curves file (.acv): big-endian shorts: version, curve count, then per curve its point
 * count and (output, input) pairs in 0..255; the curves are RGB, red, green, blue. Each channel goes through its
 * own curve, then through the RGB curve. Between the points the curve is a natural cubic spline.
 */
class GPUImageToneCurveFilter : GPUImageFilter() {
    private var rgb = IDENTITY
    private var red = IDENTITY
    private var green = IDENTITY
    private var blue = IDENTITY

    fun setFromCurveFileInputStream(input: InputStream) {
        val curves = input.use {
            val data = DataInputStream(it)
            data.readShort()
            List(data.readShort().toInt()) {
                val points = List(data.readShort().toInt()) { data.readShort().toInt().let { y -> data.readShort().toInt() to y } }
                spline(points)
            }
        }
        rgb = curves.getOrElse(0) { IDENTITY }
        red = curves.getOrElse(1) { IDENTITY }
        green = curves.getOrElse(2) { IDENTITY }
        blue = curves.getOrElse(3) { IDENTITY }
    }

    override fun filterColor(argb: Int): Int = Color.argb(
        Color.alpha(argb), rgb[red[Color.red(argb)]], rgb[green[Color.green(argb)]], rgb[blue[Color.blue(argb)]]
    )

    private companion object {
        val IDENTITY = IntArray(256) { it }

        /** The curve through the (input, output) points, as a 256-entry table; flat beyond the end points. */
        fun spline(points: List<Pair<Int, Int>>): IntArray {
            val p = points.sortedBy { it.first }.distinctBy { it.first }
            if (p.size < 2) return IDENTITY
            val n = p.size
            val x = DoubleArray(n) { p[it].first.toDouble() }
            val y = DoubleArray(n) { p[it].second.toDouble() }
            // second derivatives (0 at both ends), tridiagonal system solved by forward sweep and back substitution
            val m = DoubleArray(n)
            val diag = DoubleArray(n)
            val rhs = DoubleArray(n)
            for (i in 1 until n - 1) {
                diag[i] = 2 * (x[i + 1] - x[i - 1])
                rhs[i] = 6 * ((y[i + 1] - y[i]) / (x[i + 1] - x[i]) - (y[i] - y[i - 1]) / (x[i] - x[i - 1]))
                if (i > 1) {
                    val w = (x[i] - x[i - 1]) / diag[i - 1]
                    diag[i] -= w * (x[i] - x[i - 1])
                    rhs[i] -= w * rhs[i - 1]
                }
            }
            for (i in n - 2 downTo 1) m[i] = (rhs[i] - (x[i + 1] - x[i]) * m[i + 1]) / diag[i]
            var k = 0
            return IntArray(256) { v ->
                val value = when {
                    v <= x[0] -> y[0]
                    v >= x[n - 1] -> y[n - 1]
                    else -> {
                        while (v > x[k + 1]) k++
                        val h = x[k + 1] - x[k]
                        val a = (x[k + 1] - v) / h
                        val b = (v - x[k]) / h
                        a * y[k] + b * y[k + 1] + ((a * a * a - a) * m[k] + (b * b * b - b) * m[k + 1]) * h * h / 6
                    }
                }
                Math.round(value).toInt().coerceIn(0, 255)
            }
        }
    }
}
