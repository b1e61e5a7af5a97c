/*
 * Plays a video segment either inside the lesson wrapper or on its own, depending on the
 * isLessonSegment argument. The view model is created from this fragment's arguments through an
 * assisted factory and supplies the video URL and title. When playback ends the view model emits
 * Completed. In a lesson this sets up the wrapper's button to end and finish the segment;
 * otherwise the fragment pops itself off the back stack. Whether the video has finished survives
 * recreation through the saved instance state.
 */
package me.greenlight.learn.ui.segment.video

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import me.greenlight.learn.LearnSDK
import me.greenlight.learn.R
import me.greenlight.learn.databinding.FragmentVideoSegmentBinding
import me.greenlight.learn.ui.BaseLearnFragment
import me.greenlight.learn.ui.model.EndSegmentData
import me.greenlight.learn.ui.segment.wrapper.SegmentWrapperUserAction
import me.greenlight.learn.ui.segment.wrapper.SegmentWrapperViewModel

/**
 * Plays a video in the platform's VideoView. In a lesson the wrapper's button goes on once the video
 * has played to its end; in the parent view the end goes back to the lesson's details.
 */
class VideoSegmentFragment :
    BaseLearnFragment<FragmentVideoSegmentBinding, VideoSegmentUserAction, VideoSegmentViewState, VideoSegmentSideEffect>() {

    @Inject
    lateinit var assistedFactory: VideoSegmentViewModel.VideoSegmentVideModelAssistedFactory

    /**
     * ViewModelProvider stores the instance with this fragment, so it is kept across view
     * recreation.
     */
    override val viewModel: VideoSegmentViewModel by lazy {
        ViewModelProvider(this, assistedFactory.create(this, requireArguments()))[VideoSegmentViewModel::class.java]
    }

    private val isLessonSegment get() = requireArguments().getBoolean(ARG_LESSON_SEGMENT)

    /**
     * Set when the video ends in a lesson, and restored from STATE_VIDEO_COMPLETED.
     */
    private var isVideoCompleted = false

    /**
     * Taken from the parent fragment's store, so it is the same instance the wrapper uses.
     */
    private val wrapperViewModel by lazy {
        ViewModelProvider(requireParentFragment())[SegmentWrapperViewModel::class.java]
    }

    override fun initDependencies() {
        LearnSDK.daggerComponent.inject(this)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentVideoSegmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState?.getBoolean(STATE_VIDEO_COMPLETED) == true) isVideoCompleted = true
        // In a lesson the wrapper's button stays hidden until the video has ended, and once it
        // has, recreation does not hide it again.
        if (isLessonSegment && !isVideoCompleted) wrapperViewModel.dispatch(SegmentWrapperUserAction.SegmentChangedSubmitVisibility(false))
        binding.videoView.setOnCompletionListener { viewModel.dispatch(VideoSegmentUserAction.VideoCompleted) }
        // Playback starts from the beginning on each view creation.
        binding.videoView.setVideoURI(Uri.parse(viewModel.state.value.videoUrl))
        binding.videoView.start()
        viewModel.dispatch(VideoSegmentUserAction.ViewScreen)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_VIDEO_COMPLETED, isVideoCompleted)
    }

    override fun render(viewState: VideoSegmentViewState) {
        binding.textViewTitle.text = viewState.title
    }

    override fun handleSideEffect(sideEffect: VideoSegmentSideEffect) {
        when (sideEffect) {
            // The continue listener sends a blank, successful end for the segment and then asks
            // the wrapper to finish. The text and listener are set before the button is enabled
            // and shown.
            VideoSegmentSideEffect.Completed -> if (isLessonSegment) {
                isVideoCompleted = true
                wrapperViewModel.dispatch(SegmentWrapperUserAction.SegmentChangedSubmitText(getString(R.string.learn_continue)))
                wrapperViewModel.dispatch(SegmentWrapperUserAction.SegmentChangedSubmitListener {
                    wrapperViewModel.dispatch(
                        SegmentWrapperUserAction.CurrentSegmentEnded(EndSegmentData("", "", "", success = true, answerId = ""))
                    )
                    wrapperViewModel.dispatch(SegmentWrapperUserAction.FinishSegment)
                })
                wrapperViewModel.dispatch(SegmentWrapperUserAction.SegmentEnabledSubmit)
                wrapperViewModel.dispatch(SegmentWrapperUserAction.SegmentChangedSubmitVisibility(true))
            } else {
                // Outside a lesson, the end of the video leaves this screen.
                findNavController().popBackStack()
            }
        }
    }

    override fun handleError(error: Throwable) = Unit

    companion object {
        /**
         * The URL and title keys are public, unlike the others, so code outside this class can
         * read them from the arguments.
         */
        const val ARG_VIDEO_URL = "arg_video_url"
        const val ARG_TITLE = "arg_title"
        private const val ARG_LESSON_SEGMENT = "arg_lesson_segment"
        private const val STATE_VIDEO_COMPLETED = "state_video_completed"

        /**
         * newInstance also uses this, so both give the same keys.
         */
        fun createArguments(videoUrl: String, title: String, isLessonSegment: Boolean) =
            bundleOf(ARG_VIDEO_URL to videoUrl, ARG_TITLE to title, ARG_LESSON_SEGMENT to isLessonSegment)

        fun newInstance(videoUrl: String, title: String, isLessonSegment: Boolean) =
            VideoSegmentFragment().apply { arguments = createArguments(videoUrl, title, isLessonSegment) }
    }
}
