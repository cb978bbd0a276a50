/*
 * Creates a CreationFragment that carries the creation in its argument bundle.
 */
@file:JvmName("CreationFragmentKt")

package com.prineno.creations

import androidx.core.os.bundleOf

private const val ARG_CREATION = "creation"

fun creationFragment(creation: Creation) = CreationFragment().apply {
    arguments = bundleOf(ARG_CREATION to creation)
}
