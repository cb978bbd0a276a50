package com.prineno.kotlin

import android.os.Build

/** Android emulator detection. */
val IS_EMULATOR = Build.PRODUCT.toLowerCase().contains("genymotion") ||
        Build.PRODUCT == "sdk" || Build.PRODUCT == "sdk_x86" ||
        Build.DISPLAY.contains("vbox86p") || Build.PRODUCT == "sdk_google_phone_x86"
