/*
 * Loads an animation resource, attaches optional start, end and repeat callbacks through one
 * listener, and starts it on the view. withListener returns the same animation via apply, so it
 * chains into startAnimation.
 */
package com.prineno.kotlin

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

fun View.startAnimation(
    animRes: Int,
    onStart: ((Animation) -> Unit)? = null,
    onEnd: ((Animation) -> Unit)? = null,
    onRepeat: ((Animation) -> Unit)? = null
): Animation {
    val animation = AnimationUtils.loadAnimation(context, animRes).withListener(onStart, onEnd, onRepeat)
    startAnimation(animation)
    return animation
}

fun Animation.withListener(
    onStart: ((Animation) -> Unit)? = null,
    onEnd: ((Animation) -> Unit)? = null,
    onRepeat: ((Animation) -> Unit)? = null
) = apply {
    // Setting a listener replaces any listener already on this animation. Callbacks passed as null
    // are skipped.
    setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            onStart?.invoke(animation)
        }

        override fun onAnimationEnd(animation: Animation) {
            onEnd?.invoke(animation)
        }

        override fun onAnimationRepeat(animation: Animation) {
            onRepeat?.invoke(animation)
        }
    })
}
