/*
 * Shows a list of answers as numbered, clickable rows. ListAdapter compares each submitted list
 * with the previous one using DIFF_CALLBACK and rebinds only the rows that changed. Each view
 * holder receives the selection callback when it is created. On bind, it fills the number and
 * answer text, picks a background from the answer's state flags and reports taps back through the
 * callback.
 */
package me.greenlight.learn.ui.view.choice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.DiffUtil.ItemCallback
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import me.greenlight.learn.R
import me.greenlight.learn.databinding.SegmentChoiceItemLayoutBinding
import me.greenlight.learn.ui.model.AnswerData

class SegmentChoiceListAdapter(
    private val onAnswerSelected: (AnswerData) -> Unit
) : ListAdapter<AnswerData, SegmentChoiceListAdapter.SegmentChoiceViewHolder>(
    DIFF_CALLBACK
) {

    companion object {
        /**
         * Rows are matched by answerId, so an answer whose flags change counts as the same row and
         * is updated in place. Whether its contents changed is decided by AnswerData's equals.
         */
        val DIFF_CALLBACK = object : ItemCallback<AnswerData>() {
            override fun areItemsTheSame(oldItem: AnswerData, newItem: AnswerData): Boolean {
                return oldItem.answerId == newItem.answerId
            }

            override fun areContentsTheSame(oldItem: AnswerData, newItem: AnswerData): Boolean {
                return oldItem == newItem
            }
        }
    }

    class SegmentChoiceViewHolder(
        private val binding: SegmentChoiceItemLayoutBinding,
        private val onAnswerSelected: (AnswerData) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        private fun setAnswerBackground(
            answer: AnswerData,
            container: LinearLayoutCompat
        ) {
            // The order of branches sets priority: incorrect beats correct, and correct beats
            // selected. For example, an answer that is both selected and correct gets the correct
            // background.
            container.setBackgroundResource(
                when {
                    answer.isIncorrect -> R.drawable.shape_choice_background_incorrect
                    answer.isCorrect -> R.drawable.shape_choice_background_correct
                    answer.isSelected -> R.drawable.shape_choice_background_selected
                    else -> R.drawable.shape_choice_background
                }
            )
        }

        fun bind(answer: AnswerData) {
            // The number is 1-based, so the first row shows "1" and the third shows "3".
            binding.textViewNumber.text = (layoutPosition + 1).toString()
            setAnswerBackground(answer, binding.linearContainer)
            binding.textViewAnswer.text = answer.answerText
            // The listener captures the answer bound now, and each rebind replaces it, so a tap
            // reports the row's current answer.
            binding.linearContainer.setOnClickListener { onAnswerSelected(answer) }
        }
    }

    override fun onBindViewHolder(holder: SegmentChoiceViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SegmentChoiceViewHolder {
        // The parent is passed only for layout params. The view is not attached here because
        // RecyclerView attaches it itself.
        val binding = SegmentChoiceItemLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SegmentChoiceViewHolder(binding, onAnswerSelected)
    }
}
