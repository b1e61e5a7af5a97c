/*
 * Hosts the parent visibility navigation graph under a header that shows a child's name and
 * picture, in an MVI setup. User input becomes ParentVisibilityUserAction dispatches to the view
 * model, which answers with view states drawn by render and side effects run by handleSideEffect.
 * Dependencies are injected in onCreateView, before the base class inflates the binding. The view
 * model is built in onViewCreated before super runs. Both the system back button and the header
 * arrow report whether the nested controller is at its start destination, and destination changes
 * switch the header between full-screen and regular layouts.
 */
package me.greenlight.learn.ui.parentvisibility

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import me.greenlight.learn.LearnSDK
import me.greenlight.learn.R
import me.greenlight.learn.databinding.FragmentParentVisibilityHostBinding
import me.greenlight.learn.di.ViewModelFactory
import me.greenlight.learn.ui.model.ChildProfileData
import me.greenlight.learn.ui.segment.outro.gone
import me.greenlight.learn.ui.segment.outro.visible
import me.greenlight.platform.arch.MVIFragment
import javax.inject.Inject

internal class ParentVisibilityHostFragment :
    MVIFragment<FragmentParentVisibilityHostBinding, ParentVisibilityUserAction, ParentVisibilityViewState, ParentVisibilitySideEffect>() {

    /**
     * Filled by LearnSDK.daggerComponent.inject in initDependencies; it must be set before
     * onViewCreated builds the view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Assigned in onViewCreated from the injected factory and scoped to this fragment.
     */
    override lateinit var viewModel: ParentVisibilityViewModel

    /**
     * Lazy, so binding is first read in setupNavigation after the view exists; it holds the
     * NavHostFragment, not a controller.
     */
    private val navController by lazy {
        binding.navHostFragment.getFragment() as NavHostFragment
    }

    /**
     * isStartDestination is true only when the current destination id equals the graph's start id;
     * with no current destination it is false.
     */
    private fun dispatchBackButtonPressed() {
        with(navController.findNavController()) {
            val isStartDestination = currentDestination?.id == graph.startDestinationId
            viewModel.dispatch(ParentVisibilityUserAction.BackButtonPressed(isStartDestination))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must run before onViewCreated, which reads viewModelFactory.
        initDependencies()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated, so the lateinit viewModel is already set when the
        // base class's onViewCreated runs.
        viewModel = ViewModelProvider(this, viewModelFactory)[ParentVisibilityViewModel::class.java]
        super.onViewCreated(view, savedInstanceState)
        // as? gives null when the argument is absent or of another type, and that null is passed
        // to both the graph and the view model.
        val childProfileData = requireArguments().getSerializable(ARG_CHILD_PROFILE) as? ChildProfileData
        setupNavigation(childProfileData)
        setupBackArrow()
        viewModel.dispatch(ParentVisibilityUserAction.ViewScreen(childProfileData))

        // Tied to viewLifecycleOwner, so it is removed along with the view; it is created enabled,
        // so back presses go to the view model instead of the activity's default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    dispatchBackButtonPressed()
                }
            }
        )
    }

    private fun initDependencies() {
        LearnSDK.daggerComponent.inject(this)
    }

    private fun setupBackArrow() {
        binding.imageViewBack.setOnClickListener {
            dispatchBackButtonPressed()
        }
    }

    private fun setupNavigation(childProfileData: ChildProfileData?) {
        // The graph is only set once; a restored controller already has a destination.
        if (navController.findNavController().currentDestination == null) {
            navController.findNavController().setGraph(
                R.navigation.parent_visibility_nav_graph,
                Bundle().apply {
                    putSerializable(ARG_CHILD_PROFILE, childProfileData)
                },
            )
        }

        // Added on every view creation; videoSegmentFragment reports full screen and every other
        // destination reports regular, and the controller also calls the listener right away for
        // an existing current destination.
        navController.findNavController().addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.videoSegmentFragment) {
                viewModel.dispatch(ParentVisibilityUserAction.NavigatedToFullScreen)
            } else {
                viewModel.dispatch(ParentVisibilityUserAction.NavigatedToRegularScreen)
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentParentVisibilityHostBinding =
        FragmentParentVisibilityHostBinding.inflate(inflater, container, false)

    /**
     * isFullScreenMode on the state picks between the two header layouts.
     */
    override fun render(viewState: ParentVisibilityViewState) {
        if (viewState.isFullScreenMode()) {
            renderFullScreenHeader()
        } else {
            renderRegularHeader(viewState)
        }
    }

    private fun renderFullScreenHeader() {
        binding.apply {
            textViewInitial.visibility = View.GONE
            imgProfile.visibility = View.GONE

            // Move nav host fragment to top so that it is at top of screen
            val layoutParams = (navHostFragment.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToTop = ConstraintSet.PARENT_ID
                topMargin = 0
            }

            // Setting layoutParams again makes the view lay out with the changed constraints.
            navHostFragment.layoutParams = layoutParams
        }
    }

    private fun renderRegularHeader(viewState: ParentVisibilityViewState) {
        binding.apply {
            textViewInitial.visibility = View.VISIBLE
            imgProfile.visibility = View.VISIBLE

            // move nav host fragment beneath header section so that it is not displayed over top
            val layoutParams = (navHostFragment.layoutParams as ConstraintLayout.LayoutParams).apply {
                // topToTop is unset so that the new topToBottom anchor under the back arrow takes
                // effect.
                topToTop = ConstraintSet.UNSET
                topToBottom = R.id.imageViewBack
                topMargin = resources.getDimensionPixelSize(R.dimen.spacing_values_tiny)
            }

            navHostFragment.layoutParams = layoutParams

            renderProfileImage(viewState)

            // The title comes from a string resource that takes the child's name as its format
            // argument.
            textViewName.text =
                requireContext().getString(
                    R.string.parent_visibility_container_title,
                    viewState.childProfileData.childName
                )
        }
    }

    private fun renderProfileImage(viewState: ParentVisibilityViewState) {
        binding.apply {
            // Shows either the initials text or a circle-cropped Glide load of the profile picture
            // URL into imgProfile.
            if (viewState.shouldShowInitials) {
                textViewInitial.text = viewState.initials
                textViewInitial.visible()
            } else {
                textViewInitial.gone()
                Glide
                    .with(requireContext())
                    .load(viewState.childProfileData.profilePictureUrl)
                    .circleCrop()
                    .into(imgProfile)
            }
        }
    }

    /**
     * Back pops the nested graph's back stack; CloseSDK passes the activity's fragment manager to
     * LearnSDK.closeSDK.
     */
    override fun handleSideEffect(sideEffect: ParentVisibilitySideEffect) {
        when (sideEffect) {
            ParentVisibilitySideEffect.Back -> {
                navController.findNavController().popBackStack()
            }

            ParentVisibilitySideEffect.CloseSDK -> {
                LearnSDK.closeSDK(requireActivity().supportFragmentManager)
            }
        }
    }

    override fun handleError(error: Throwable) {
        // Errors are ignored on this screen.
    }

    companion object {
        /**
         * This key is read from the fragment arguments and reused as the graph's start argument
         * key.
         */
        const val ARG_CHILD_PROFILE = "arg_child_profile"
    }
}
