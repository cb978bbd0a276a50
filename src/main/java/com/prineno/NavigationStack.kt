/*
 * Manages a single container view in a FragmentManager as a stack of screens, one fragment visible
 * at a time. It can swap the root fragment in place, push a screen onto the back stack, pop one,
 * or unwind every pushed screen. Each fragment is tagged with its defaultTag.
 */
package com.prineno

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.prineno.kotlin.defaultTag

class NavigationStack(
    private val fragmentManager: FragmentManager,
    @IdRes private val containerId: Int
) {
    val currentFragment: Fragment?
        get() = fragmentManager.findFragmentById(containerId)

    /**
     * The swap is committed synchronously and is not added to the back stack. FragmentManager
     * rejects commitNow together with addToBackStack, so pop cannot undo this.
     */
    fun replace(fragment: Fragment) {
        fragmentManager.beginTransaction()
            .replace(containerId, fragment, fragment.defaultTag)
            .commitNowAllowingStateLoss()
    }

    /**
     * With animateIn false, the enter and exit animations are R.anim.none, but popping still
     * slides. The commit is asynchronous, so currentFragment may return the old fragment until the
     * transaction runs.
     */
    fun push(fragment: Fragment, animateIn: Boolean = true) {
        fragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .setCustomAnimations(
                if (animateIn) R.anim.fragment_horizontal_right_in else R.anim.none,
                if (animateIn) R.anim.fragment_horizontal_left_out else R.anim.none,
                R.anim.fragment_horizontal_left_in,
                R.anim.fragment_horizontal_right_out
            )
            .replace(containerId, fragment, fragment.defaultTag)
            .addToBackStack(fragment.defaultTag)
            .commitAllowingStateLoss()
    }

    fun pop() {
        // If the back stack is empty, nothing is popped.
        fragmentManager.popBackStackImmediate()
    }

    fun clear() {
        // A null name with INCLUSIVE pops every entry, leaving the fragment that held the
        // container before the first push.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}

/**
 * The cast throws if the fragment has no parent or its parent is not a StackFragment.
 */
val Fragment.navigationStack: NavigationStack
    get() = (parentFragment as StackFragment).navigationStack
