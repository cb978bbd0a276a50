// Stand-in for NativeStackBlur (com.commit451.nativestackblur, not served by Maven Central): the same blur done in
// Java, as a box blur run three times over rows and columns (close to a Gaussian of the given radius).
package com.commit451.nativestackblur;

import android.graphics.Bitmap;

public final class NativeStackBlur {

    private NativeStackBlur() {}

    /**
     * A blurred copy of the bitmap; the original is left as it is.
     */
    public static Bitmap process(final Bitmap original, final int radius) {
        final int w = original.getWidth();
        final int h = original.getHeight();
        final int[] pixels = new int[w * h];
        original.getPixels(pixels, 0, w, 0, 0, w, h);
        final int[] buffer = new int[pixels.length];
        if (radius > 0) {
            for (int pass = 0; pass < 3; pass++) {
                boxBlur(pixels, buffer, w, h, radius, true);
                boxBlur(buffer, pixels, w, h, radius, false);
            }
        }
        final Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * Averages each pixel with its neighbours within the radius along rows (or columns), edges clamped.
     */
    private static void boxBlur(final int[] in, final int[] out, final int w, final int h, final int radius,
                                final boolean horizontal) {
        final int lines = horizontal ? h : w;
        final int length = horizontal ? w : h;
        final int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0;
            int r = 0;
            int g = 0;
            int b = 0;
            for (int i = -radius; i <= radius; i++) {
                final int p = in[index(line, clamp(i, length), w, horizontal)];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                out[index(line, i, w, horizontal)] =
                        ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                final int leaving = in[index(line, clamp(i - radius, length), w, horizontal)];
                final int entering = in[index(line, clamp(i + radius + 1, length), w, horizontal)];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                g += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                b += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }

    private static int clamp(final int i, final int length) {
        return i < 0 ? 0 : i >= length ? length - 1 : i;
    }

    private static int index(final int line, final int i, final int w, final boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }
}
