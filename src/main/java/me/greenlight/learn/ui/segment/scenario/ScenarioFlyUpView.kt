/*
 * Shows scenario answer choices in a fly-up panel, then swaps them for written feedback and an
 * image or animation once an answer is submitted. A pick in the nested choice view enables the
 * continue button and is passed on to answerSelectListener. Before feedback, the continue button
 * calls submitListener. After showFeedback, the same button calls invokeContinue instead. Callers
 * set answerList first and call showFeedback after they handle the submission.
 */
package me.greenlight.learn.ui.segment.scenario

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import me.greenlight.learn.databinding.ScenarioFlyupViewBinding
import me.greenlight.learn.ui.extensions.loadFromUrl
import me.greenlight.learn.ui.model.AnswerData
import me.greenlight.learn.ui.model.ScenarioOption
import me.greenlight.learn.ui.segment.wrapper.FeedbackImageType
import me.greenlight.learn.ui.view.flyup.FlyUpView

internal class ScenarioFlyUpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlyUpView(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the layout's root becomes a child of this view
     * and no separate addView call is needed.
     */
    private val binding: ScenarioFlyupViewBinding =
        ScenarioFlyupViewBinding.inflate(LayoutInflater.from(context), this, true)

    var answerSelectListener: (answerData: AnswerData) -> Unit = {}

    var submitListener: () -> Unit = {}

    var answerList: List<AnswerData> = listOf()
        set(value) {
            field = value
            // Pushes each new list to the choice view. Reading answerList returns only the last
            // list assigned here.
            binding.segmentChoiceView.answerList = value
        }

    init {
        // Init listeners
        binding.continueButton.setOnClickListener {
            submitListener.invoke()
        }
        // The continue button is enabled on a pick and not here at startup, so any initial
        // disabled state comes from the layout.
        binding.segmentChoiceView.answerSelectListener = { answerData: AnswerData ->
            binding.continueButton.isEnabled = true
            answerSelectListener(answerData)
        }
    }

    fun setContinueButtonColor(color: Int) {
        binding.continueButton.setBackgroundColor(color)
    }

    fun setContinueButtonTextColor(color: Int) {
        binding.continueButton.setTextColor(color)
    }


    fun showFeedback(selectedOption: ScenarioOption, imageType: FeedbackImageType) {
        binding.continueButton.setText(resources.getString(me.greenlight.learn.R.string.keep_going))
        binding.linearOptions.visibility = GONE
        binding.linearFeedback.visibility = VISIBLE
        binding.textViewFeedback.text = selectedOption.feedback
        // Replaces the submit handler, so a second tap after feedback continues instead of
        // submitting again.
        binding.continueButton.setOnClickListener {
            invokeContinue()
        }
        when (imageType) {
            FeedbackImageType.IMAGE -> loadImage(selectedOption.imageUrl)
            FeedbackImageType.ANIMATION -> loadAnimation(selectedOption.imageUrl)
            else -> {}
        }
    }

    private fun loadAnimation(animationUrl: String) {
        binding.imageFeedback.visibility = GONE
        binding.animationFeedback.loadFromUrl(
            animationUrl,
            me.greenlight.learn.R.raw.segment_coin_spin_animation
        ) {
            // The animation view is shown only when the load's completion callback runs, so it
            // stays hidden until then.
            binding.animationFeedback.visibility = VISIBLE
        }
    }

    private fun loadImage(imageUrl: String) {
        // Hides the animation so that only the static image is shown.
        binding.animationFeedback.visibility = GONE
        Glide.with(context).load(imageUrl)
            .into(binding.imageFeedback)
    }
}
