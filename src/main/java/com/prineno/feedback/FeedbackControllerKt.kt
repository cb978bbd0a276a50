/*
 * Builds a plain-text footer with the device name, Android release, and app version name and code,
 * preceded by four newlines.
 */
package com.prineno.feedback

import android.content.Context
import android.os.Build
import com.prineno.kotlin.getAppVersion
import com.prineno.kotlin.getAppVersionCode

fun deviceInfoFooter(context: Context): String {
    // Avoids repeating the maker: MODEL "Pixel 3" with MANUFACTURER "Google" becomes "Google Pixel
    // 3", while MODEL "Google Pixel" stays as it is, and the check is case-sensitive.
    val deviceName = with(Build.MODEL) { if (startsWith(Build.MANUFACTURER)) Build.MODEL else "${Build.MANUFACTURER} ${Build.MODEL}" }.capitalize()
    val deviceInfo = "Device: $deviceName"
    val osVersion = "Android Version: ${Build.VERSION.RELEASE}"
    val version = "App Version: ${context.getAppVersion()} (${context.getAppVersionCode()})"
    return "\n\n\n\n$deviceInfo\n$osVersion\n$version"
}
