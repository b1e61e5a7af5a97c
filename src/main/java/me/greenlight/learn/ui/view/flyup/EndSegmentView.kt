/*
 * Fills an end-of-segment fly-up panel from two properties. Setting endSegmentData writes the
 * title and message. Setting flyUpImageType shows either a static image or an animation.
 * displayFeedbackContent reads endSegmentData, so the data must be set before the image type, or
 * nothing is loaded. The continue button forwards to invokeContinue from FlyUpView, which runs
 * whatever continueClickListener the owner assigned.
 */
package me.greenlight.learn.ui.view.flyup

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import me.greenlight.learn.R
import me.greenlight.learn.databinding.EndSegmentViewBinding
import me.greenlight.learn.ui.extensions.loadFromUrl
import me.greenlight.learn.ui.model.EndSegmentData
import me.greenlight.learn.ui.segment.wrapper.FeedbackImageType

internal class EndSegmentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FlyUpView(context, attrs, defStyleAttr) {

  private val binding: EndSegmentViewBinding = EndSegmentViewBinding.inflate(
    LayoutInflater.from(
      context,
    ),
    this,
    true,
  )

  var endSegmentData: EndSegmentData? = null
    set(value) {
      field = value
      setupEndSegmentTexts()
    }

  var flyUpImageType: FeedbackImageType? = null
    set(value) {
      field = value
      displayFeedbackContent()
    }

  init {
    binding.continueButton.setOnClickListener {
      invokeContinue()
    }
  }

  private fun centerText(textView: TextView) {
    textView.gravity = Gravity.CENTER_HORIZONTAL
  }

  private fun displayFeedbackContent() {
    // A null image type, or any value other than IMAGE or ANIMATION, leaves the feedback views
    // untouched.
    when (flyUpImageType) {
      FeedbackImageType.IMAGE -> loadImage(endSegmentData)
      FeedbackImageType.ANIMATION -> loadAnimation(endSegmentData)
      else -> {}
    }
  }

  private fun loadAnimation(data: EndSegmentData?) {
    data?.let { endSegmentData ->
      binding.imageEndSegment.visibility = View.GONE

      // If the segment was not a success, the whole image container is hidden, and no animation is
      // requested.
      if (endSegmentData.success) {
        // The animation view becomes visible only inside the callback passed to loadFromUrl, which
        // also receives R.raw.segment_money_flying_animation.
        binding.animationEndSegment.loadFromUrl(endSegmentData.imageUrl, R.raw.segment_money_flying_animation) {
          binding.animationEndSegment.visibility = View.VISIBLE
        }
      } else {
        binding.linearImageContainer.visibility = View.GONE
      }
    }
  }

  private fun loadImage(data: EndSegmentData?) {
    data?.let { endSegmentData ->
      binding.animationEndSegment.visibility = View.GONE

      // The success case mirrors loadAnimation. Here the animation view is hidden, and Glide fills
      // the static image from imageUrl.
      if (endSegmentData.success) {
        Glide.with(context).load(endSegmentData.imageUrl).into(binding.imageEndSegment)
      } else {
        binding.linearImageContainer.visibility = View.GONE
      }
    }
  }

  private fun setupEndSegmentTexts() {
    endSegmentData?.let { endSegmentData ->
      binding.textViewTitle.text = endSegmentData.title
      binding.textViewMessage.text = endSegmentData.message

      // Centering is applied only on success. Otherwise the text views keep the gravity they
      // already have, because nothing resets it.
      if (endSegmentData.success) {
        centerText(binding.textViewMessage)
        centerText(binding.textViewTitle)
      }
    }
  }

  fun setContinueButtonColor(color: Int) {
    binding.continueButton.setBackgroundColor(color)
  }

  fun setContinueButtonTextColor(color: Int) {
    binding.continueButton.setTextColor(color)
  }
}
