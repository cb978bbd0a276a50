package com.prineno.landing

fun introFragment() = IntroFragment()

/**
 * File-private top-level values, so every fragment instance shares these two videos.
 */
internal val videoTop = Video("images/amp", "bp_amp_top", 1024, 1024)
internal val videoBottom = Video("images/amp", "bp_amp_bottom", 1024, 1024)
