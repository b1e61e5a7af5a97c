/*
 * Shows one lesson of the parent view. onViewCreated reads the arguments put in by
 * createArgumentBundle and sends them to the view model as ViewScreen. Each new state redraws the
 * title, description, completion line, watch button and thumbnail. A watch tap goes to the view
 * model, which answers with PlayVideo, and this fragment then navigates to the video page.
 */
package me.greenlight.learn.ui.parentvisibility.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import javax.inject.Inject
import me.greenlight.learn.LearnSDK
import me.greenlight.learn.R
import me.greenlight.learn.databinding.FragmentParentVisibilityDetailsBinding
import me.greenlight.learn.di.ViewModelFactory
import me.greenlight.learn.ui.model.ChildProfileData
import me.greenlight.learn.ui.model.LessonCatalogWithCompletion
import me.greenlight.learn.ui.segment.video.VideoSegmentFragment
import me.greenlight.platform.arch.MVIFragment

/** A lesson of the parent view: what it is about, whether the child has done it, and its video. */
open class BaseParentVisibilityDetailsFragment :
    MVIFragment<FragmentParentVisibilityDetailsBinding, ParentVisibilityDetailsUserAction, ParentVisibilityDetailsViewState, ParentVisibilityDetailsSideEffect>() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Resolved on first use through the injected factory and scoped to this fragment, so it
     * survives configuration changes.
     */
    override val viewModel: ParentVisibilityDetailsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ParentVisibilityDetailsViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must run before anything reads viewModel: the lazy delegate needs viewModelFactory, and
        // reading that lateinit field before injection throws.
        LearnSDK.daggerComponent.inject(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentParentVisibilityDetailsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tap only dispatches; whether a video plays is decided by the view model.
        binding.buttonWatch.setOnClickListener { viewModel.dispatch(ParentVisibilityDetailsUserAction.WatchLessonClicked) }
        // Missing or wrongly typed arguments become null through as?, and a null lesson keeps
        // render from drawing anything.
        viewModel.dispatch(
            ParentVisibilityDetailsUserAction.ViewScreen(
                requireArguments().getSerializable(ARG_LESSON) as? LessonCatalogWithCompletion,
                requireArguments().getSerializable(ARG_CHILD_PROFILE) as? ChildProfileData
            )
        )
    }

    override fun render(viewState: ParentVisibilityDetailsViewState) {
        // Nothing is drawn until a lesson arrives, so the initial state leaves the layout's
        // defaults.
        val lesson = viewState.lesson ?: return
        binding.textViewTitle.text = lesson.lesson.title
        binding.textViewDescription.text = lesson.lesson.description
        // With a completion date this shows the completed-on text containing that date; with null
        // it shows the not-completed text.
        binding.textViewCompleted.text = lesson.completedDate?.let { getString(R.string.parent_visibility_completed_on, it) }
            ?: getString(R.string.parent_visibility_not_completed)
        // The button is hidden without a video, because the view model plays nothing in that case.
        binding.buttonWatch.visibility = if (lesson.lesson.video == null) View.GONE else View.VISIBLE
        // Without a thumbnail nothing is loaded, and the image view keeps whatever it showed
        // before.
        lesson.lesson.thumbnail?.let {
            Glide.with(this).load(it).placeholder(R.drawable.level_up_place_holder).into(binding.imageViewThumbnail)
        }
    }

    override fun handleSideEffect(sideEffect: ParentVisibilityDetailsSideEffect) {
        // The video page opens as a standalone video, not as a lesson segment.
        when (sideEffect) {
            is ParentVisibilityDetailsSideEffect.PlayVideo -> findNavController().navigate(
                R.id.videoSegmentFragment,
                VideoSegmentFragment.createArguments(sideEffect.videoUrl, sideEffect.title, isLessonSegment = false)
            )
        }
    }

    /**
     * Errors are dropped; nothing on this screen reacts to them.
     */
    override fun handleError(error: Throwable) = Unit

    companion object {
        private const val ARG_LESSON = "arg_lesson"
        private const val ARG_CHILD_PROFILE = "arg_child_profile"

        /**
         * The lesson is required; the child profile may be null, and the view model then uses an
         * empty child name.
         */
        fun createArgumentBundle(lesson: LessonCatalogWithCompletion, childProfileData: ChildProfileData?) =
            bundleOf(ARG_LESSON to lesson, ARG_CHILD_PROFILE to childProfileData)
    }
}
