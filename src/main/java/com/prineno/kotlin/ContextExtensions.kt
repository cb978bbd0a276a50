package com.prineno.kotlin

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.provider.Settings
import android.util.AttributeSet
import android.view.WindowManager
import android.widget.Toast

import androidx.annotation.StringRes

import com.prineno.R

import org.slf4j.LoggerFactory

/** Wraps [Context.obtainStyledAttributes] to simplify usage. */
inline fun Context.withStyledAttributes(set: AttributeSet? = null, attrs: IntArray, defStyleAttr: Int = 0, defStyleRes: Int = 0, block: TypedArray.() -> Unit) =
    obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes).run { try { block() } finally { recycle() } }

/** Sends a toast to the user with the specified text. */
fun Context.toast(text: String, duration: Int = Toast.LENGTH_LONG) {
    Toast.makeText(this, text, duration).show()
}

/** Sends a toast to the user with the specified resource. */
fun Context.toast(@StringRes resourceId: Int, duration: Int = Toast.LENGTH_LONG) {
    Toast.makeText(this, resourceId, duration).show()
}

/** Returns the integer value for a named string resource. */
fun Context.getResourceId(resourceName: String): Int = resources.getIdentifier(resourceName, "string", packageName)

/** Returns the string value for a named resource or the specified fallback value. */
fun Context.getString(resourceName: String, fallback: String = resourceName): String {
    // The fallback defaults to the name itself, so a missing string shows its key.
    var string = fallback
    val resourceId = getResourceId(resourceName)
    // getIdentifier returns 0 when no string has that name, and real ids are positive.
    if (resourceId > 0) {
        string = resources.getString(resourceId)
    } else {
        LoggerFactory.getLogger("ContextExtensionsKt").error("Invalid resource ID $resourceId for name $resourceName")
    }
    return string
}

/** Returns the display size. */
fun Context.getDisplaySize(): Point = getSystemService(Context.WINDOW_SERVICE).let { service ->
    val size = Point()
    (service as WindowManager).defaultDisplay.getRealSize(size)
    // getRealSize gives the full display in the current rotation, system bars included. So the
    // aspect helpers give y/x, e.g. 1080x1920 gives 1.78, 1536x2048 gives 1.33 (narrow), and
    // landscape gives values below 1.
    size
}

/** Returns the display rectangle. */
fun Context.getDisplayRect(): Rect = getDisplaySize().let { size -> Rect(0, 0, size.x, size.y) }

/** Returns the display aspect ratio. */
fun Context.getDisplayAspect(): Float = getDisplaySize().let { size -> size.y / size.x.toFloat() }

/** Returns whether this device is a phone with a very wide aspect or a small tablet. */
fun Context.isNarrowDevice(): Boolean = getDisplayAspect() < 1.35

/** Returns whether this device is a phone with a very narrow aspect. */
fun Context.isTallDevice(): Boolean = getDisplayAspect() >= 2

/** Returns whether this device has the specified system feature. */
fun Context.hasSystemFeature(feature: String): Boolean = packageManager.hasSystemFeature(feature)

/** Returns whether this device has a telephony stack. */
fun Context.hasTelephony(): Boolean = packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)

/** Opens the app's settings screen. */
fun Context.openAppSettings() {
    startActivity(Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The details screen expects a "package:" URI naming the app whose settings to open.
        data = Uri.fromParts("package", packageName, null)
    })
}

/** Returns whether the given [targetPackage] is installed on the device. */
fun Context.isPackageInstalled(targetPackage: String): Boolean = applicationContext.packageManager.getInstalledApplications(0).any {
    it.packageName == targetPackage
}

/**
 * Returns whether the given [intent] is supported on the installed OS.
 */
fun Context.isIntentAvailable(intent: Intent?): Boolean = intent != null && applicationContext.run {
    // MATCH_DEFAULT_ONLY keeps only activities accepting CATEGORY_DEFAULT, which are the ones
    // startActivity can resolve for an implicit intent. A null intent returns false without
    // querying.
    packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size > 0
}

/** Returns the receiver app's version name. */
fun Context.getAppVersion(): String = applicationContext.packageManager.getPackageInfo(packageName, 0).versionName!!

/** Returns the receiver app's version code. */
fun Context.getAppVersionCode(): Int = applicationContext.packageManager.getPackageInfo(packageName, 0).versionCode

/** Returns the design app override for whether the current device is considered a tablet. */
fun Context.isTablet() = resources.getBoolean(R.bool.is_tablet)
