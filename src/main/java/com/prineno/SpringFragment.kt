/*
 * Gives fragments a press-and-bounce effect on views and a main-thread queue of delayed runnables.
 * A spring click first shrinks the view to 0.975 scale in 30 ms. A per-view Rebound spring, cached
 * in a map and driving scale through its listener, then carries the view back to 1, while the
 * click action waits 100 ms on the shared handler. onPause drops pending runnables, and
 * onDestroyView also detaches and forgets every cached spring.
 */
package com.prineno

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.LayoutRes
import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringConfig
import com.facebook.rebound.SpringSystem
import java.util.HashMap

/**
 * Base [BaseFragment] adding UI runnable scheduling and spring view animations.
 *
 * @param layoutResource Optional layout resource ID.
 */
abstract class SpringFragment constructor(@LayoutRes layoutResource: Int? = null) :
    BaseFragment(layoutResource) {
    private val uiHandler = Handler(Looper.getMainLooper())
    private val springSystem = SpringSystem.create()
    /**
     * Holds one spring per view, created on first use and reused; the view keys stay referenced
     * until onDestroyView clears the map.
     */
    private val springs = HashMap<View, Spring>()

    /**
     * Springs given [view] with an optional [delayedRunnable].
     *
     * If a spring is currently running then [delayedRunnable] is _not_ posted.
     */
    protected fun springView(view: View, delayedRunnable: Runnable? = null) {
        // A view with no spring yet counts as not springing, so its first tap always proceeds; a
        // tap while its spring is still moving is ignored along with its runnable.
        if (!view.isLaidOut || isSpringing(view)) {
            return
        }

        view.animate().scaleX(0.975f).scaleY(0.975f)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(30)
            .setStartDelay(0)
            .withEndAction { springView(view, 0.975f, 1f) }

        // The runnable is posted independently of the animation, so it may run before the bounce
        // finishes.
        delayedRunnable?.let { postSpringDelayed(it) }
    }

    private fun springView(v: View, currentScale: Float, endScale: Float) {
        // The spring uses tension 600 and friction 5, and its listener is attached only once, when
        // the spring is created.
        val spring = springs[v] ?: springSystem.createSpring()?.let {
            it.springConfig = SpringConfig(600.0, 5.0)
            it.currentValue = 0.0
            it.addListener(SpringListener(v))
            springs[v] = it
            it
        }!!

        // Setting the current value first restarts the motion from 0.975 even though the previous
        // bounce left the spring at 1.0.
        spring.currentValue = currentScale.toDouble()
        spring.endValue = endScale.toDouble()
    }

    protected fun isSpringing(view: View): Boolean {
        return springs[view]?.isAtRest == false
    }

    /**
     * Clears translation and scale properties from given [view].
     */
    protected fun clearAnimatedValues(view: View) {
        view.translationX = 0f
        view.translationY = 0f
        view.scaleX = 1f
        view.scaleY = 1f
    }

    /**
     * Posts given [runnable] delayed.
     */
    protected fun postSpringDelayed(runnable: Runnable) = postUiRunnable(runnable, 100)

    /**
     * Removes pending posts of given [runnable].
     */
    internal fun clearUiRunnable(runnable: Runnable) {
        uiHandler.removeCallbacks(runnable)
    }

    /**
     * Posts given [runnable] delayed by [delay] milliseconds.
     */
    internal fun postUiRunnable(runnable: Runnable, delay: Long) =
        uiHandler.postDelayed(runnable, delay)

    override fun onPause() {
        // Any spring-click action still inside its 100 ms delay is cancelled and does not run
        // after resume.
        uiHandler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    override fun onDestroyView() {
        springs.values.forEach {
            it.removeAllListeners()
        }
        springs.clear()
        uiHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Click listener that springs `this` view and triggers `action`.
     */
    fun View.setOnSpringClickListener(action: (View) -> Unit) {
        // The action receives the clicked view, but runs only if springView accepts the tap.
        setOnClickListener { v ->
            springView(v) { action(v) }
        }
    }

    private class SpringListener(private val view: View) : SimpleSpringListener() {
        override fun onSpringAtRest(spring: Spring) {
            // Snaps the value to exactly 1.0 when the spring settles short of or past it.
            if (spring.currentValue != 1.0) {
                spring.currentValue = 1.0
            }
        }

        override fun onSpringUpdate(spring: Spring) {
            val value = spring.currentValue.toFloat()
            view.scaleX = value
            view.scaleY = value
        }
    }
}
