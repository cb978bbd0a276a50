package com.prineno

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

/**
 * Base [Fragment] implementation for managing its own [NavigationStack].
 *
 * @param layoutResource Optional layout resource ID.
 * @param containerId View ID containing all previous and current [Fragment]'s.
 * @param rootFragment Builder for the root [Fragment].
 */
abstract class StackFragment constructor(
    layoutResource: Int? = null,
    @IdRes private val containerId: Int,
    private val rootFragment: (Bundle?) -> Fragment
) : SpringFragment(layoutResource) {
    lateinit var navigationStack: NavigationStack

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The stack is built in onCreate, so it exists before onViewCreated uses it.
        navigationStack = NavigationStack(childFragmentManager, containerId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root is added only on first creation. On restore the child manager brings back its
        // own fragments, and adding the root again would duplicate it.
        if (savedInstanceState == null) {
            navigationStack.replace(rootFragment(arguments))
        }
    }

    override fun onBackPressed(): Boolean {
        val current = navigationStack.currentFragment
        // The current child handles back first, and otherwise the child back stack is popped. It
        // returns false when neither applies.
        return (current as? BaseFragment)?.onBackPressed() == true || childFragmentManager.popBackStackImmediate()
    }
}
