/*
 * Hosts the learn navigation graph inside a nested NavHostFragment and passes the launch arguments
 * on to it. newInstance packs the first-time-experience flow, the optional parent visibility child
 * info and a toolbar flag into the fragment arguments. onViewCreated may hide the activity's
 * action bar, then sets the graph only when the controller is fresh, copying the two serializable
 * values into its start arguments. Last, it removes any leftover completed_lesson entry from the
 * learn home back stack entry.
 */
package me.greenlight.learn.ui.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import me.greenlight.common.utils.GLLog
import me.greenlight.learn.R
import me.greenlight.learn.data.model.ParentVisibilityChildInfo
import me.greenlight.learn.ui.firsttimeexp.FirstTimeExperienceFlow

class LearnNavigationContainerFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_navigation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Despite its name, this holds the NavHostFragment; findNavController() is called on it
        // each time to reach the actual controller.
        val navController =
            (view.findViewById<FragmentContainerView>(R.id.navHostFragment).getFragment() as NavHostFragment)

        // The flag defaults to true, so a bundle without the key hides the action bar; when there
        // is no arguments bundle at all, nothing is hidden.
        arguments?.getBoolean(SHOULD_HIDE_TOOLBAR, true)?.let { shouldHide ->
            val activity = requireActivity()
            // Only an AppCompatActivity exposes supportActionBar, so other activities keep their
            // bar.
            if (shouldHide && activity is AppCompatActivity) {
                activity.supportActionBar?.hide()
            }
        }

        // The graph is only set once; a restored controller already has a destination.
        if (navController.findNavController().currentDestination != null) {
            return
        }

        navController.findNavController().setGraph(
            R.navigation.greenlight_learn_nav_graph,
            Bundle().apply {
                // Values are copied as stored; a missing key puts null, so the start destination
                // receives null for that argument.
                putSerializable(FIRST_TIME_EXPERIENCE_FLOW, arguments?.getSerializable(
                    FIRST_TIME_EXPERIENCE_FLOW))
                putSerializable(PARENT_VISIBILITY_CHILD_INFO, arguments?.getSerializable(PARENT_VISIBILITY_CHILD_INFO))
            },
        )
        // getBackStackEntry throws IllegalArgumentException when learnHomeFragment is not on the
        // back stack; that case is only logged, and setup carries on.
        try {
            navController.findNavController()
                .getBackStackEntry(R.id.learnHomeFragment)
                .savedStateHandle
                .remove<Any>("completed_lesson")
        } catch (e: IllegalArgumentException) {
            GLLog.d(TAG, e.localizedMessage)
        }
    }

    companion object {
        const val TAG = "NavigationFragment"
        const val FIRST_TIME_EXPERIENCE_FLOW = "FirstTimeExperienceFlow"
        const val PARENT_VISIBILITY_CHILD_INFO = "ParentVisibilityData"
        const val SHOULD_HIDE_TOOLBAR = "ShouldHideToolbar"

        /**
         * Stores every value that onViewCreated reads; a null parentVisibilityChildInfo is stored
         * as null.
         */
        fun newInstance(
            flow: FirstTimeExperienceFlow,
            parentVisibilityChildInfo: ParentVisibilityChildInfo?,
            shouldHideToolbar: Boolean
        ): LearnNavigationContainerFragment {
            return LearnNavigationContainerFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(FIRST_TIME_EXPERIENCE_FLOW, flow)
                    putSerializable(PARENT_VISIBILITY_CHILD_INFO, parentVisibilityChildInfo)
                    putBoolean(SHOULD_HIDE_TOOLBAR, shouldHideToolbar)
                }
            }
        }
    }
}
