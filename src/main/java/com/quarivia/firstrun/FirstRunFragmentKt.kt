/*
 * Creates a FirstRunFragment carrying its TourPage in arguments; the key must equal the literal
 * the fragment reads.
 */
@file:JvmName("FirstRunFragmentKt")

package com.quarivia.firstrun

import androidx.core.os.bundleOf

private const val ARG_TOUR_PAGE = "tourPage"

fun firstRunFragment(tourPage: TourPage) = FirstRunFragment().apply {
    this.arguments = bundleOf(ARG_TOUR_PAGE to tourPage)
}
