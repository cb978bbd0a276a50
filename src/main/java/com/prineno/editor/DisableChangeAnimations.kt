/*
 * Turns off change animations on a RecyclerView whose item animator is a SimpleItemAnimator; other
 * animators are left untouched.
 */
package com.prineno.editor

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

internal object DisableChangeAnimations : (RecyclerView) -> Unit {
  override fun invoke(rv: RecyclerView) {
    (rv.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
  }
}
