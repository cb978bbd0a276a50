/*
 * Static helpers that inspect the device and its display and show or hide the soft keyboard. The
 * keyboard methods first try a hidden InputMethodManager method found by reflection, then fall
 * back to the public API, which needs a focused view. Every size and aspect method starts from
 * getDisplaySize, which reads the display afresh on each call.
 */
package com.melvolor.pics.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.ResultReceiver;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Method;
import java.util.Locale;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
* Device utilities.
*/
@SuppressWarnings("WeakerAccess")
public final class DeviceUtils {

private DeviceUtils() {
throw new AssertionError("No instances");
}

private static final Logger log = LoggerFactory.getLogger(DeviceUtils.class);
private static final String TAG = DeviceUtils.class.getSimpleName();

/**
 * Resolved once at class load; when null, the keyboard methods go straight to the public fallback.
 */
@Nullable private static final Method IMM_HIDE_SOFT_INPUT = ReflectionUtils.getMethod(InputMethodManager.class, "closeCurrentInput");
@Nullable private static final Method IMM_SHOW_SOFT_INPUT = ReflectionUtils.getMethod(InputMethodManager.class, "showSoftInputUnchecked", int.class, ResultReceiver.class);

public static void tryShowSoftInput(@NonNull Context context, @Nullable View focusedView) {
    if (context == null) throw new NullPointerException("context");

    InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);

    if (IMM_SHOW_SOFT_INPUT != null) {
        try {
            // Passes flags 0 and a null result receiver. A normal return ends the method, while a
            // thrown exception is logged and falls through to the view-based path.
            IMM_SHOW_SOFT_INPUT.invoke(imm, 0, null);
            return;
        } catch (Exception e) {
            log.error("error showing soft input", e);
        }
    }

    // Without a focused view the fallback has nothing to target, so the keyboard is left as it is.
    if (focusedView != null) {
        imm.showSoftInput(focusedView, 0);
    }
}

public static void tryHideSoftInput(@NonNull Context context, @Nullable View focusedView) {
    if (context == null) throw new NullPointerException("context");

    InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);

    if (IMM_HIDE_SOFT_INPUT != null) {
        try {
            // Takes no arguments, so it needs no view; if it fails, hiding depends on focusedView.
            IMM_HIDE_SOFT_INPUT.invoke(imm);
            return;
        } catch (Exception e) {
            log.error("error hiding soft input", e);
        }
    }

    if (focusedView != null) {
        // Flags 0 also hides a keyboard that was shown explicitly.
        imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
    }
}

@NonNull public static String getDeviceName() {
// Avoids naming the maker twice: maker Acme with model Acme X1 stays Acme X1, while model X1
// becomes Acme X1.
return TextUtils.capitalise(Build.MODEL.startsWith(Build.MANUFACTURER) ? Build.MODEL : Build.MANUFACTURER + " " + Build.MODEL);
}

public static boolean isLowRamDevice() {
// maxMemory is the heap limit in bytes, cut to MiB by integer division; a 128 MiB limit counts as
// low RAM and 129 does not.
return (Runtime.getRuntime().maxMemory() / 1024 / 1024) <= 128;
}

///////////////////////
// region Size/Display
///////////////////////

@NonNull public static Point getDisplaySize(@NonNull Context context) {
if (context == null) throw new NullPointerException("context");

WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
Display display = wm.getDefaultDisplay();

Point size;
// API 17+ reports the full physical size, including system bar areas. Each branch returns a fresh
// Point that the caller may modify.
if (Build.VERSION.SDK_INT >= 17) {
size = new Point();
display.getRealSize(size);
} else {
size = new Point(display.getWidth(), display.getHeight());
}
return size;
}

@NonNull public static Point getMagicSize(@NonNull Context context, int horizontalMargin) {
if (context == null) throw new NullPointerException("context");

Point size = getDisplaySize(context);
size.x -= horizontalMargin;
// Height follows width only: display width 1080 with margin 80 gives x 1000 and y (int)(1000 * 16
// / 35) = 457.
size.y = (int) (size.x * MAGIC_HEIGHT_FACTOR);
return size;
}

private static final float MAGIC_HEIGHT_FACTOR = 16f / 35f;

public static float getDisplayAspect(@NonNull Context context) {
if (context == null) throw new NullPointerException("context");

Point size = getDisplaySize(context);
return (float)size.y / (float)size.x;
}

public static boolean isNarrowAspect(@NonNull Context context) {
if (context == null) throw new NullPointerException("context");

// 768x1024 gives 1.33, below 1.35, so it counts as narrow; any landscape aspect is below it too.
return getDisplayAspect(context) < NARROW_ASPECT;
}

private static final float NARROW_ASPECT = 1.35f;

public static boolean isEmulator() {
// Locale.US keeps lowercasing independent of the user's locale, so the fixed markers still match.
String productName = Build.PRODUCT.toLowerCase(Locale.US);
String displayName = Build.DISPLAY.toLowerCase(Locale.US);
return productName.contains("genymotion") || productName.equals("sdk") || productName.equals("sdk_x86") || displayName.contains("vbox86p");
}

public static boolean isTablet(@NonNull Context context) {
if (context == null) throw new NullPointerException("context");

// Masks out the size bits, so both LARGE and XLARGE pass.
return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
}

// endregion Size/Display
}
