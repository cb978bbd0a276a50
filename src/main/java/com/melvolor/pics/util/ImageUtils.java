/*
 * Puts images into ImageView widgets. One helper scales the shown drawable to the screen width
 * through an image matrix, and the other decodes an asset file into a drawable and reports
 * success.
 */
package com.melvolor.pics.util;

import android.content.res.AssetManager;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.InputStream;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ImageUtils {

private ImageUtils() {
throw new IllegalAccessError("no instances");
}

private static final Logger log = LoggerFactory.getLogger(ImageUtils.class);

public static void setTopCropScaling(@NonNull Drawable drawable, @NonNull ImageView imageView) {
if (drawable == null) throw new NullPointerException("drawable");
if (imageView == null) throw new NullPointerException("imageView");

Matrix matrix = new Matrix();
float intrinsicWidth = drawable.getIntrinsicWidth();
int screenWidth = DeviceUtils.getDisplaySize(imageView.getContext()).x;

// Scale accordingly
float scaleRatio = screenWidth / intrinsicWidth;
// Scales both axes by screen width over intrinsic width, e.g. 1080 / 540 = 2. With no translation
// the image stays at the top-left, and the matrix applies only under the MATRIX scale type.
matrix.postScale(scaleRatio, scaleRatio);

imageView.setImageMatrix(matrix);
}

public static boolean loadImageFromAssets(@NonNull ImageView imageView, @NonNull AssetManager assets, @NonNull String assetPath) {
if (imageView == null) throw new NullPointerException("imageView");
if (assets == null) throw new NullPointerException("assets");
if (assetPath == null) throw new NullPointerException("assetName");

boolean result = false;
// The stream is closed on every path; any failure is logged and yields false.
try (InputStream inputStream = assets.open(assetPath)) {
Drawable drawable = Drawable.createFromStream(inputStream, null);
imageView.setImageDrawable(drawable);

result = true;
} catch (Exception e) {
log.error("error loading asset drawable for {}", assetPath, e);
}
return result;
}
}
