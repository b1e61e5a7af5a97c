/*
 * Fragment helpers: two FragmentManager transactions that build the fragment from a lambda, a lazy
 * argument reader, an argument builder, and a delegate whose value is cleared when the view
 * lifecycle reaches ON_DESTROY. The delegate observes viewLifecycleOwnerLiveData for as long as
 * the fragment's own lifecycle is active. It adds itself as an observer on each new view lifecycle
 * owner.
 */
package me.greenlight.platform.arch.ext

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import me.greenlight.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport(reason = "Default way to transition between fragments")
fun FragmentManager.addFragmentToStack(tag: String, containerId: Int, provideFragment: () -> Fragment) {

    beginTransaction().apply {
        // addToBackStack lets back navigation pop this add.
        addToBackStack(null)
        add(containerId, provideFragment.invoke(), tag)
        commit()
    }
}

@ExcludeFromGeneratedCoverageReport(reason = "Default way to transition between fragments")
fun FragmentManager.addOrAttachFragment(fragmentTag: String, containerId: Int, provideFragment: () -> Fragment) {
    beginTransaction().apply {
        // Unlike addFragmentToStack, this replaces whatever is in the container and records no
        // back stack entry.
        replace(containerId, provideFragment.invoke(), fragmentTag)
        commit()
    }
}

/**
 * Read once, on first access: a missing key, a null value or a value not of type T falls back to
 * default().
 */
inline fun <reified T> Fragment.argument(key: String, crossinline default: () -> T) = lazy { arguments?.get(key) as? T ?: default() }

/**
 * Property delegate bound to this [Fragment]'s view lifecycle.
 *
 * The value bound by this delegate is released at ON_DESTROY of the view lifecycle, so it
 * must be accessed between onCreateView and onDestroyView.
 */
fun <T> Fragment.viewLifecycle(): ReadWriteProperty<Fragment, T?> = ViewLifecycle(this@viewLifecycle, tag ?: "UNKNOWN")

private class ViewLifecycle<T>(fragment: Fragment, private val tag: String) : ReadWriteProperty<Fragment, T?>, DefaultLifecycleObserver {

    private var boundValue: T? = null

    init {
        // Each onCreateView produces a new view lifecycle owner, so observing the LiveData
        // re-registers this observer for every view.
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifeCycleOwner -> addLifecycleObserver(viewLifeCycleOwner) }
    }

    private fun addLifecycleObserver(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // A stored null counts as unset, so setting null makes the getter throw.
        return boundValue ?: error(
            "viewLifecycle bound property called before onCreateView or after onDestroyView " +
                    "in Fragment with tag: $tag."
        )
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
        this.boundValue = value
    }

    override fun onDestroy(owner: LifecycleOwner) {
        this.boundValue = null
        super.onDestroy(owner)
    }
}

fun <T : Fragment> T.withArgs(argsBuilder: Bundle.() -> Unit): T = apply { arguments = Bundle().apply(argsBuilder) }
