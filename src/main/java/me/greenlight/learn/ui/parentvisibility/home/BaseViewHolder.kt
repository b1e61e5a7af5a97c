/*
 * Holds the four row holders of the parent visibility home list, one for each kind of
 * ParentVisibilityHomeItem. The list adapter picks a holder by view type and then calls bind with
 * the item at that position, so each bind casts to the one item subtype its holder was made for.
 * Holders that show nested lists create their adapter once at construction, and each bind only
 * submits a fresh copy of the list. Click lambdas come in from the list adapter and are forwarded
 * with a LessonSource tag.
 */
package me.greenlight.learn.ui.parentvisibility.home

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.greenlight.learn.R
import me.greenlight.learn.databinding.SubjectsLayoutBinding
import me.greenlight.learn.ui.home.LearnHomeSubjectListAdapter
import me.greenlight.learn.ui.model.LessonCatalogWithCompletion
import me.greenlight.learn.ui.model.LessonSource
import me.greenlight.learn.ui.model.ParentVisibilityHomeItem
import me.greenlight.learn.ui.model.SubjectItem
import me.greenlight.learn.ui.view.childsummary.ChildSummaryView
import me.greenlight.learn.ui.view.lessongroupview.LessonGroupView

sealed class BaseViewHolder(view: ViewGroup) : RecyclerView.ViewHolder(view) {

    /**
     * Called on every bind and rebind; the cast at the top of each override throws
     * ClassCastException if the adapter pairs a holder with the wrong item subtype.
     */
    abstract fun bind(item: ParentVisibilityHomeItem)

    class LatestChallengesViewHolder(
        private val lessonGroupView: LessonGroupView,
        private val onLessonClick: (LessonCatalogWithCompletion, LessonSource) -> Unit,
        private val childName: String?
    ) : BaseViewHolder(lessonGroupView) {

        init {
            // The view is built in code with no parent, so its RecyclerView layout params (full
            // width with a medium top margin) are set once here rather than on every bind.
            lessonGroupView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin =
                    itemView.resources.getDimensionPixelSize(R.dimen.spacing_values_medium)
            }
        }

        override fun bind(item: ParentVisibilityHomeItem) {
            item as ParentVisibilityHomeItem.LatestChallengesItem
            lessonGroupView.setTitle(itemView.context.getString(R.string.parent_visibility_latest_challenges_title))
            // childName is the format argument of the description string; it is null when the
            // fragment got no child profile.
            lessonGroupView.setDescription(
                itemView.context.getString(
                    R.string.parent_visibility_latest_challenges_description,
                    childName
                )
            )
            lessonGroupView.setLessons(item.lessons)
            // Wraps the two-argument callback so that lessons from this group always report
            // LessonSource.LATEST_CHALLENGES.
            lessonGroupView.setOnLessonClick { lesson: LessonCatalogWithCompletion ->
                onLessonClick(lesson, LessonSource.LATEST_CHALLENGES)
            }
            lessonGroupView.setShouldShowCompletionDate(false)
        }
    }

    class LessonCatalogViewHolder(
        private val recyclerView: RecyclerView,
        private val onLessonClick: (LessonCatalogWithCompletion, LessonSource) -> Unit
    ) : BaseViewHolder(recyclerView) {

        init {
            recyclerView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The vertical, non-reversed inner list stacks the theme lessons inside this single
            // outer row.
            recyclerView.layoutManager = LinearLayoutManager(
                itemView.context,
                RecyclerView.VERTICAL, false
            )
            // The adapter is created once per holder and reused by bind, whose cast depends on
            // this exact adapter type.
            recyclerView.adapter = ParentVisibilityLessonsCatalogAdapter(onLessonClick)
        }

        override fun bind(item: ParentVisibilityHomeItem) {
            // toList gives a new list instance each time, because ListAdapter skips a submitted
            // list that is the same instance as its current one.
            item as ParentVisibilityHomeItem.LessonCatalogItem
            (recyclerView.adapter as ParentVisibilityLessonsCatalogAdapter).submitList(
                item.themeLessons.toList()
            )
        }
    }

    class SubjectsViewHolder(
        private val binding: SubjectsLayoutBinding,
        onSubjectClick: (SubjectItem) -> Unit
    ) : BaseViewHolder(binding.root) {
        init {
            // The subject adapter is set once here, and bind only swaps its list.
            binding.recyclerViewSubjects.adapter = LearnHomeSubjectListAdapter(onSubjectClick)
        }

        override fun bind(item: ParentVisibilityHomeItem) {
            item as ParentVisibilityHomeItem.SubjectsItem
            with(binding.recyclerViewSubjects) {
                (adapter as LearnHomeSubjectListAdapter).submitList(item.subjectList.toList())
            }

        }
    }

    class ChildSummaryViewHolder(private val childSummaryView: ChildSummaryView) :
        BaseViewHolder(childSummaryView) {
        override fun bind(item: ParentVisibilityHomeItem) {
            item as ParentVisibilityHomeItem.ChildSummaryItem
            childSummaryView.level = item.level
            childSummaryView.completedLessonsCount = item.completedLessonCount
        }


    }
}
