/*
 * Shows subjects as a horizontal row of text chips. The adapter sets the horizontal layout manager
 * itself when attached, and creates a padded TextView for each chip. On bind it sets the name,
 * bold type for the selected item, and text and background colours parsed from the subject's
 * selector, and reports clicks with the item. DiffUtil matches items by subject id and rebinds
 * them when any field changes.
 */
package me.greenlight.learn.ui.home

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import me.greenlight.learn.R
import me.greenlight.learn.ui.extensions.saveParseToColor
import me.greenlight.learn.ui.model.SubjectItem

/** The subjects as a row of chips; the selected one in the subject's selected colours. */
class LearnHomeSubjectListAdapter(private val onSubjectClick: (SubjectItem) -> Unit) :
    ListAdapter<SubjectItem, LearnHomeSubjectListAdapter.SubjectViewHolder>(DIFF_CALLBACK) {

    class SubjectViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        /**
         * Replaces whatever layout manager the RecyclerView had, so the chips are always laid out
         * in a horizontal row.
         */
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectViewHolder {
        // Horizontal padding is the full medium spacing and vertical padding is half of it; for
        // example, 16 px gives 16 left and right and 8 top and bottom.
        val padding = parent.resources.getDimensionPixelSize(R.dimen.spacing_values_medium)
        return SubjectViewHolder(TextView(parent.context).apply { setPadding(padding, padding / 2, padding, padding / 2) })
    }

    override fun onBindViewHolder(holder: SubjectViewHolder, position: Int) {
        val item = getItem(position)
        val selector = item.subject.selector
        val context = holder.textView.context
        holder.textView.apply {
            text = item.subject.name
            // The selected chip is marked twice: by bold type and by the view's selected state.
            typeface = if (item.selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            isSelected = item.selected
            setTextColor(
                (if (item.selected) selector.selectedTextColor else selector.unselectedTextColor)
                    .saveParseToColor(context, R.color.learn_text)
            )
            setBackgroundColor(
                (if (item.selected) selector.selectedBackgroundColor else selector.unselectedBackgroundColor)
                    .saveParseToColor(context, R.color.learn_choice_background)
            )
            // The listener is set again on each bind so that it reports the item now at this
            // position, not one bound earlier.
            setOnClickListener { onSubjectClick(item) }
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SubjectItem>() {
            // Two items are the same when their subject ids match; since contents use data-class
            // equality, a change in selection alone still rebinds the chip.
            override fun areItemsTheSame(oldItem: SubjectItem, newItem: SubjectItem) = oldItem.subject.id == newItem.subject.id
            override fun areContentsTheSame(oldItem: SubjectItem, newItem: SubjectItem) = oldItem == newItem
        }
    }
}
