package fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Places a screen's fragments: the [Listener] (the screen) names each fragment's tag and
 * container; fragments are found again by their tag.
 */
class FragmentHelper(private val listener: Listener, private val fragmentManager: FragmentManager) {

    interface Listener {
        fun getFragmentTag(fragment: Fragment): String
        fun getContainerId(fragment: Fragment, tag: String): Int
        fun updateFragmentAccessibility()
    }

    /** A fragment's class and the tag it goes under (for fragments the listener has no tag for). */
    class Config(val fragmentClass: Class<Fragment>, val tag: String)

    private var savedState: Bundle? = null

    fun findFragment(tag: String): Fragment? = fragmentManager.findFragmentByTag(tag)

    fun getCurrentFragment(): Fragment? = fragmentManager.fragments.lastOrNull()

    fun addFragment(fragment: Fragment) = add(fragment, listener.getFragmentTag(fragment))

    fun addFragmentWithConfig(fragment: Fragment, config: Config) = add(fragment, config.tag)

    fun replaceFragment(fragment: Fragment, tag: String) {
        fragmentManager.beginTransaction().replace(listener.getContainerId(fragment, tag), fragment, tag).commitNow()
        listener.updateFragmentAccessibility()
    }

    fun removeFragment(fragment: Fragment) {
        fragmentManager.beginTransaction().remove(fragment).commitNow()
    }

    fun popBackStack(tag: String) {
        fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    fun setSavedState(state: Bundle?) {
        savedState = state
    }

    fun hasSavedState(): Boolean = savedState != null

    /** The tags of the fragments shown, in their order. */
    fun getSavedState(): Bundle = Bundle().apply {
        putStringArrayList(KEY_TAGS, ArrayList(fragmentManager.fragments.mapNotNull { it.tag }))
    }

    /** The fragment manager has restored the fragments themselves; only the saved state is spent. */
    fun restoreFragments() {
        savedState = null
        if (fragmentManager.fragments.isNotEmpty()) listener.updateFragmentAccessibility()
    }

    private fun add(fragment: Fragment, tag: String) {
        fragmentManager.beginTransaction().add(listener.getContainerId(fragment, tag), fragment, tag).commitNow()
        listener.updateFragmentAccessibility()
    }

    companion object {
        private const val KEY_TAGS = "fragment_tags"
    }
}
