/*
 * Holds the fade transition used by RoundButton and Rx operators that put a button into its
 * loading state while a Completable or Observable is subscribed. Other views are disabled for the
 * same span.
 */
@file:JvmName("RoundButtonKt")

package com.prineno.widget

import android.transition.Fade
import android.transition.TransitionSet
import android.view.View

import io.reactivex.Completable
import io.reactivex.Observable

internal val transition = TransitionSet().apply {
  ordering = TransitionSet.ORDERING_TOGETHER
  addTransition(Fade(Fade.OUT))
  addTransition(Fade(Fade.IN))
}

/**
 * doFinally runs on completion, error or disposal. It sets every listed view to enabled, even one
 * that was disabled before the subscription.
 */
fun Completable.trackLoadingState(button: RoundButton, interactiveViews: List<View>) =
  doOnSubscribe {
    button.isLoading = true
    interactiveViews.forEach { it.isEnabled = false }
  }
    .doFinally {
      button.isLoading = false
      interactiveViews.forEach { it.isEnabled = true }
    }

fun <T: Any> Observable<T>.trackLoadingState(button: RoundButton, interactiveViews: List<View>) =
  doOnSubscribe {
    button.isLoading = true
    interactiveViews.forEach { it.isEnabled = false }
  }
    .doFinally {
      button.isLoading = false
      interactiveViews.forEach { it.isEnabled = true }
    }
