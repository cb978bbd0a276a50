package com.prineno.stickers

import javax.inject.Qualifier

/** The colours that sticker cards cycle through behind their artwork. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class OverlayBackgroundColors
