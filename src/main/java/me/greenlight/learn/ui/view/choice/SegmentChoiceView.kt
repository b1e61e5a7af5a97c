/*
 * Wraps a RecyclerView of answer choices backed by SegmentChoiceListAdapter. Assigning answerList
 * submits the list to the adapter, which diffs it against the previous one. Row taps pass through
 * the adapter's callback to answerSelectListener.
 */
package me.greenlight.learn.ui.view.choice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import me.greenlight.learn.databinding.SegmentChoiceViewBinding
import me.greenlight.learn.ui.model.AnswerData

class SegmentChoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    var answerList: List<AnswerData> = emptyList()
        set(value) {
            field = value
            setupAnswerList()
        }

    /**
     * The default does nothing. It can be replaced at any time, because the adapter lambda reads
     * this property on each tap.
     */
    var answerSelectListener: (AnswerData) -> Unit = { Unit }

    private val binding = SegmentChoiceViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private var choiceListAdapter: SegmentChoiceListAdapter? = null

    init {
        // This runs after the binding is inflated, so the recycler exists when the adapter is
        // attached.
        choiceListAdapter =
            SegmentChoiceListAdapter { answerData ->
                answerSelectListener(answerData)
            }

        binding.recyclerChoices.adapter = choiceListAdapter
    }

    private fun setupAnswerList() {
        // ListAdapter ignores a resubmission of the same list instance, so each change needs a new
        // list.
        choiceListAdapter?.submitList(answerList)
    }

}
