/*
 * Drives the home screen list, which mixes four kinds of rows. getItemViewType maps each item
 * subtype to the ordinal of a ParentVisibilityHomeItemType. onCreateViewHolder maps that ordinal
 * back and builds the matching holder with the callbacks and child name given to this adapter.
 * onBindViewHolder then hands the item to the holder's bind, and DIFF_CALLBACK decides which rows
 * change when a new list is submitted.
 */
package me.greenlight.learn.ui.parentvisibility.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import me.greenlight.learn.databinding.SubjectsLayoutBinding
import me.greenlight.learn.ui.model.LessonCatalogWithCompletion
import me.greenlight.learn.ui.model.LessonSource
import me.greenlight.learn.ui.model.ParentVisibilityHomeItem
import me.greenlight.learn.ui.model.ParentVisibilityHomeItemType
import me.greenlight.learn.ui.model.SubjectItem
import me.greenlight.learn.ui.view.childsummary.ChildSummaryView
import me.greenlight.learn.ui.view.lessongroupview.LessonGroupView

class ParentVisibilityHomeListAdapter(
    private val onLessonClick: (LessonCatalogWithCompletion, LessonSource) -> Unit,
    private val onSubjectClick: (SubjectItem) -> Unit,
    private val childName: String?
) : ListAdapter<ParentVisibilityHomeItem, BaseViewHolder>(
    DIFF_CALLBACK
) {

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // There is no else branch, so every item type needs a holder here; viewType must be an
        // ordinal produced by getItemViewType.
        return when (ParentVisibilityHomeItemType.byOrdinal(viewType)) {
            ParentVisibilityHomeItemType.HOME_ITEM_CHILD_SUMMARY -> {
                BaseViewHolder.ChildSummaryViewHolder(ChildSummaryView(parent.context))
            }
            ParentVisibilityHomeItemType.HOME_ITEM_LATEST_CHALLENGES -> {
                BaseViewHolder.LatestChallengesViewHolder(LessonGroupView(parent.context), onLessonClick, childName)
            }
            ParentVisibilityHomeItemType.HOME_ITEM_SUBJECTS -> {
                BaseViewHolder.SubjectsViewHolder(
                    SubjectsLayoutBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), onSubjectClick
                )
            }
            ParentVisibilityHomeItemType.HOME_ITEM_LESSON_CATALOG -> {
                // A bare RecyclerView is enough here, because the holder sets its layout params,
                // layout manager and adapter.
                BaseViewHolder.LessonCatalogViewHolder(RecyclerView(parent.context), onLessonClick)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when is exhaustive over the item subtypes with no else, so a new subtype will not
        // compile until it is given a view type here.
        return when (getItem(position)) {
            is ParentVisibilityHomeItem.ChildSummaryItem -> ParentVisibilityHomeItemType.HOME_ITEM_CHILD_SUMMARY.ordinal
            is ParentVisibilityHomeItem.LatestChallengesItem -> ParentVisibilityHomeItemType.HOME_ITEM_LATEST_CHALLENGES.ordinal
            is ParentVisibilityHomeItem.SubjectsItem -> ParentVisibilityHomeItemType.HOME_ITEM_SUBJECTS.ordinal
            is ParentVisibilityHomeItem.LessonCatalogItem -> ParentVisibilityHomeItemType.HOME_ITEM_LESSON_CATALOG.ordinal
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ParentVisibilityHomeItem>() {
            override fun areItemsTheSame(
                oldItem: ParentVisibilityHomeItem,
                newItem: ParentVisibilityHomeItem
            ): Boolean {
                // Rows match by kind only, so old and new lists with one item of each kind pair up
                // row by row. For example, a ChildSummaryItem whose level goes from 2 to 3 counts
                // as the same item with changed contents, and it is rebound in place rather than
                // removed and inserted.
                return oldItem.itemType == newItem.itemType
            }

            override fun areContentsTheSame(
                oldItem: ParentVisibilityHomeItem,
                newItem: ParentVisibilityHomeItem
            ): Boolean {
                // Uses the items' equals to spot content changes, and unequal contents trigger a
                // rebind of that row.
                return oldItem == newItem
            }
        }
    }
}
