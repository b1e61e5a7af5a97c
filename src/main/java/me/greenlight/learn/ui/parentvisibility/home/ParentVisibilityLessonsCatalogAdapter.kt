/*
 * Shows the lesson catalog as a list with one LessonGroupView per theme. Each bind sets the
 * group's title and lessons and a click callback that adds LessonSource.LESSON_CATALOG before
 * calling onLessonClick. ListAdapter diffs each submitted list with DIFF_CALLBACK.
 */
package me.greenlight.learn.ui.parentvisibility.home

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import me.greenlight.learn.ui.model.LessonCatalog
import me.greenlight.learn.ui.model.LessonCatalogWithCompletion
import me.greenlight.learn.ui.model.LessonSource
import me.greenlight.learn.ui.view.lessongroupview.LessonGroupView

/** The catalog: one lesson group per theme, its taps tagged as catalog taps. */
class ParentVisibilityLessonsCatalogAdapter(
    private val onLessonClick: (LessonCatalogWithCompletion, LessonSource) -> Unit
) : ListAdapter<LessonCatalog, ParentVisibilityLessonsCatalogAdapter.ThemeViewHolder>(DIFF_CALLBACK) {

    class ThemeViewHolder(val lessonGroupView: LessonGroupView) : RecyclerView.ViewHolder(lessonGroupView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ThemeViewHolder(
        LessonGroupView(parent.context).apply {
            /**
             * These views are built in code without a parent, so each row is given full width and
             * its own height here.
             */
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    )

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        val catalog = getItem(position)
        holder.lessonGroupView.apply {
            setTitle(catalog.theme)
            setLessons(catalog.lessons)
            // The callback is set again on every bind, so a recycled row calls back with its new
            // lessons.
            setOnLessonClick { onLessonClick(it, LessonSource.LESSON_CATALOG) }
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LessonCatalog>() {
            // Theme is the identity: two catalogs with the same theme name count as the same row,
            // so a new lesson list for an unchanged theme is a change to that row, not a new row.
            override fun areItemsTheSame(oldItem: LessonCatalog, newItem: LessonCatalog) = oldItem.theme == newItem.theme
            // Data class equality compares the theme and the whole lesson list.
            override fun areContentsTheSame(oldItem: LessonCatalog, newItem: LessonCatalog) = oldItem == newItem
        }
    }
}
