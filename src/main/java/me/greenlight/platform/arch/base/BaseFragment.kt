/*
 * Holds a view binding only while the fragment's view exists. onCreateView fills it from the
 * subclass's inflateBinding, and onDestroyView clears it, so binding throws outside that window.
 */
package me.greenlight.platform.arch.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    private var _binding: VB? = null
    val binding: VB
        get() = _binding ?: error(
            "binding reference made before onCreateView or after onDestroyView " +
                "in Fragment with tag: ${tag ?: "UNKNOWN"}."
        )

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super.onDestroyView so this fragment no longer references the destroyed
        // view hierarchy.
        _binding = null
        super.onDestroyView()
    }
}
