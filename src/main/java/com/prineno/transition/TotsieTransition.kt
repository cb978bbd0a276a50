package com.prineno.transition

import android.transition.ChangeBounds
import android.transition.ChangeTransform
import android.transition.Fade
import android.transition.TransitionSet

/**
 * The app's layout-change transition: views fade in and out while the rest move, resize and
 * rotate into place together.
 */
class TotsieTransition : TransitionSet() {
    init {
        ordering = ORDERING_TOGETHER
        addTransition(Fade())
        addTransition(ChangeBounds())
        addTransition(ChangeTransform())
    }
}
