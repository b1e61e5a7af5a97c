/*
 * Supplies shared FragmentManager helpers to navigation delegates: finding a back stack entry by
 * name, emptying the back stack, replacing a container's fragment with fixed animations, and
 * popping by name. Each helper acts only on the manager it is given, so the caller decides whether
 * the activity's or a child manager is affected.
 */
package me.greenlight.platform.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

public abstract class BasicNavigationDelegate : NavigationDelegate {

    public fun backStackContains(fragmentManager: FragmentManager, tag: String): Boolean {
        // Entries are scanned from the bottom of the stack up, and the first one whose name equals
        // tag returns true; an empty stack returns false.
        for (i in 0 until fragmentManager.backStackEntryCount) {
            val entry = fragmentManager.getBackStackEntryAt(i)
            if (entry.name == tag) {
                return true
            }
        }
        return false
    }

    public fun clearBackStack(fragmentManager: FragmentManager) {
        if (fragmentManager.backStackEntryCount > 0) {
            val entry = fragmentManager.getBackStackEntryAt(0)
            // Popping the bottom entry's id inclusively removes that entry and every entry above
            // it. The count check matters because index 0 does not exist on an empty stack.
            fragmentManager.popBackStack(entry.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    public fun openFragment(
        fragmentManager: FragmentManager,
        containerId: Int,
        tag: String? = null,
        shouldAddToBackStack: Boolean = true,
        fragment: () -> Fragment,
    ) {
        val transactionFragment = fragmentManager.beginTransaction()
        transactionFragment.setCustomAnimations(R.anim.navigation_enter_from_right_long, R.anim.navigation_fade_out, R.anim.navigation_enter_from_left_long, R.anim.navigation_fade_out)
        if (shouldAddToBackStack) {

            transactionFragment.addToBackStack(tag)
        }
        // The fragment lambda runs only here, once per call. The tag names both the back stack
        // entry and the fragment, so backStackContains and popBackStack can find it later.
        transactionFragment.replace(containerId, fragment(), tag)
        transactionFragment.commit()
    }

    /**
     * With the default inclusive flag, the named entry is popped along with every entry above it.
     */
    public fun popBackStack(fragmentManager: FragmentManager, tag: String?, flags: Int = FragmentManager.POP_BACK_STACK_INCLUSIVE) {
        fragmentManager.popBackStack(tag, flags)
    }
}
