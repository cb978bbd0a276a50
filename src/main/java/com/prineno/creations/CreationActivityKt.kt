/*
 * Builds the intent that starts CreationActivity. The creation is stored under the key that
 * activity reads.
 */
@file:JvmName("CreationActivityKt")

package com.prineno.creations

import android.content.Context
import android.content.Intent

private const val EXTRA_CREATION = "creation"

fun Context.creationActivityIntent(creation: Creation) = Intent(this, CreationActivity::class.java).apply { putExtra(EXTRA_CREATION, creation) }
