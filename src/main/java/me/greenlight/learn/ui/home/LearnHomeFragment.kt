/*
 * Shows the learn home. The view model comes from the injected factory; onViewCreated sets up the
 * subject chips and the lesson list and announces the screen with the profile type for the current
 * flow. A non-None first-time flow from the arguments is passed to the view model once and then
 * removed, and ScreenResumed goes out on every resume. render fills in the level, the subjects and
 * the themed lesson lists, and side effects navigate to parent visibility or to the parent's
 * first-time screen.
 */
package me.greenlight.learn.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import me.greenlight.learn.LearnSDK
import me.greenlight.learn.R
import me.greenlight.learn.data.model.ParentVisibilityChildInfo
import me.greenlight.learn.databinding.FragmentLearnHomeBinding
import me.greenlight.learn.di.ViewModelFactory
import me.greenlight.learn.ui.BaseLearnFragment
import me.greenlight.learn.ui.firsttimeexp.FirstTimeExperienceFlow
import me.greenlight.learn.ui.firsttimeexp.FirstTimeExperienceParentFragment
import me.greenlight.learn.ui.model.LessonCatalog
import me.greenlight.learn.ui.model.LessonCatalogItemData
import me.greenlight.learn.ui.model.LessonCatalogWithCompletion
import me.greenlight.learn.ui.navigation.LearnNavigationContainerFragment
import me.greenlight.learn.ui.parentvisibility.ParentVisibilityHostFragment
import me.greenlight.learn.ui.parentvisibility.home.ParentVisibilityLessonsCatalogAdapter
import me.greenlight.learn.ui.segment.intro.IntroSegmentFragment

/**
 * The learn home: the child's level, the subjects and the lessons by theme. A parent's first-time
 * flow passed in by LearnSDK.open is redirected from here once.
 */
class LearnHomeFragment :
    BaseLearnFragment<FragmentLearnHomeBinding, LearnHomeUserAction, LearnHomeViewState, LearnHomeSideEffect>() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy, so the provider is built on first use, which needs viewModelFactory to be injected by
     * then.
     */
    override val viewModel: LearnHomeViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[LearnHomeViewModel::class.java]
    }

    /**
     * A getter, not a stored value: every read checks the arguments again, so once the flow
     * argument is removed, or if it is missing or of another type, this returns None with an empty
     * child name.
     */
    private val flow: FirstTimeExperienceFlow
        get() = arguments?.getSerializable(LearnNavigationContainerFragment.FIRST_TIME_EXPERIENCE_FLOW)
            as? FirstTimeExperienceFlow ?: FirstTimeExperienceFlow.None()

    override fun initDependencies() {
        LearnSDK.daggerComponent.inject(this)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentLearnHomeBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The chips show the subjects of the home query; the home view model has no action that selects one.
        binding.recyclerViewSubjects.adapter = LearnHomeSubjectListAdapter { }
        binding.recyclerViewLessons.layoutManager = LinearLayoutManager(requireContext())
        // A tapped lesson opens its intro with the lesson id, the flow's child name and the
        // profile type; after the flow argument is removed the name is empty.
        binding.recyclerViewLessons.adapter = ParentVisibilityLessonsCatalogAdapter { lesson, _ ->
            findNavController().navigate(
                R.id.introSegmentFragment,
                IntroSegmentFragment.createArguments(
                    lessonId = lesson.lesson.id,
                    userName = flow.childName,
                    profileType = viewModel.getProfileType(flow)
                )
            )
        }
        // This runs on every view creation, including after a return from the back stack.
        viewModel.dispatch(LearnHomeUserAction.ViewScreen(viewModel.getProfileType(flow)))
        // The first-time flow is handed on once; back on this screen later it stays here.
        if (flow !is FirstTimeExperienceFlow.None) {
            // A missing or mistyped child info falls back to an empty ParentVisibilityChildInfo.
            val childInfo = arguments?.getSerializable(LearnNavigationContainerFragment.PARENT_VISIBILITY_CHILD_INFO)
                as? ParentVisibilityChildInfo ?: ParentVisibilityChildInfo()
            viewModel.dispatch(LearnHomeUserAction.CheckRedirect(flow, childInfo))
            // Removing the argument makes the flow getter return None from now on, which skips
            // this block the next time the view is created.
            arguments?.remove(LearnNavigationContainerFragment.FIRST_TIME_EXPERIENCE_FLOW)
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including a return from a lesson.
        viewModel.dispatch(LearnHomeUserAction.ScreenResumed)
    }

    override fun render(viewState: LearnHomeViewState) {
        // The error text tracks isHomeError on each render, so an error shown by handleError is
        // hidden by the next render without that flag.
        binding.textViewError.visibility = if (viewState.isHomeError) View.VISIBLE else View.GONE
        viewState.userProfile?.let {
            // The level keeps its old text until a profile arrives; null xps show as 0.
            binding.textViewLevel.text = getString(R.string.learn_xps, it.xps ?: 0)
        }
        (binding.recyclerViewSubjects.adapter as LearnHomeSubjectListAdapter).submitList(viewState.subjects)
        (binding.recyclerViewLessons.adapter as ParentVisibilityLessonsCatalogAdapter).submitList(
            viewState.home?.themeLessons.orEmpty().map { theme ->
                LessonCatalog(
                    theme.themeLessons.lessons.orEmpty().filterNotNull().map {
                        // Each lesson gets only its id, title and thumbnail, with no video,
                        // description or completion date; null lessons are dropped, and a missing
                        // list gives an empty theme.
                        LessonCatalogWithCompletion(
                            LessonCatalogItemData(it.lesson.id, it.lesson.title, it.lesson.thumbnail, null, null),
                            completedDate = null
                        )
                    },
                    theme.themeLessons.theme
                )
            }
        )
    }

    override fun handleSideEffect(sideEffect: LearnHomeSideEffect) {
        when (sideEffect) {
            is LearnHomeSideEffect.StartParentVisibilityHome -> findNavController().navigate(
                R.id.parentVisibilityHostFragment,
                bundleOf(ParentVisibilityHostFragment.ARG_CHILD_PROFILE to sideEffect.childProfileData)
            )
            // Only a parent's flow has a first-time screen; the child's plays on from home.
            is LearnHomeSideEffect.OpenFirstTimeExperience -> if (sideEffect.flow is FirstTimeExperienceFlow.Parent) {
                // Passes the Parent flow under ARG_FLOW, where the first-time fragment reads it.
                findNavController().navigate(
                    R.id.firstTimeExperienceParentFragment,
                    bundleOf(FirstTimeExperienceParentFragment.ARG_FLOW to sideEffect.flow)
                )
            }
        }
    }

    override fun handleError(error: Throwable) {
        // Errors only reveal the error text; the lists keep whatever they last showed.
        binding.textViewError.visibility = View.VISIBLE
    }
}
