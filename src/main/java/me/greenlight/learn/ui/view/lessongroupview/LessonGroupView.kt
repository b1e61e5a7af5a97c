/*
 * Shows a group of lessons as a vertical layout: a title, a description, then one text row per
 * lesson. Setting the lessons or the completion-date flag rebuilds every row from the stored list.
 * Each row's tap passes its lesson to the current click callback.
 */
package me.greenlight.learn.ui.view.lessongroupview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import me.greenlight.learn.R
import me.greenlight.learn.ui.model.LessonCatalogWithCompletion

/** A titled group of lessons, one row each; a tap on a row hands its lesson on. */
class LessonGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleView = TextView(context).apply { textSize = 18f }
    private val descriptionView = TextView(context)
    private val lessonsLayout = LinearLayout(context).apply { orientation = VERTICAL }
    /**
     * The last list given; rows are rebuilt from it whenever the list or the date flag changes.
     */
    private var lessons: List<LessonCatalogWithCompletion> = emptyList()
    /**
     * Row listeners read this field when tapped, so setting a new callback also applies to rows
     * already built.
     */
    private var onLessonClick: (LessonCatalogWithCompletion) -> Unit = {}
    private var shouldShowCompletionDate = true

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(descriptionView)
        addView(lessonsLayout)
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setDescription(description: String) {
        descriptionView.text = description
    }

    fun setLessons(lessons: List<LessonCatalogWithCompletion>) {
        this.lessons = lessons
        showLessons()
    }

    fun setOnLessonClick(onLessonClick: (LessonCatalogWithCompletion) -> Unit) {
        this.onLessonClick = onLessonClick
    }

    /**
     * Rebuilds the rows so existing lessons show or hide their dates at once.
     */
    fun setShouldShowCompletionDate(shouldShowCompletionDate: Boolean) {
        this.shouldShowCompletionDate = shouldShowCompletionDate
        showLessons()
    }

    /**
     * Clears all rows first, so calling this again never duplicates them.
     */
    private fun showLessons() {
        lessonsLayout.removeAllViews()
        val padding = resources.getDimensionPixelSize(R.dimen.spacing_values_tiny)
        lessons.forEach { lesson ->
            lessonsLayout.addView(TextView(context).apply {
                // The date appears only when completedDate is non-null and the flag is on;
                // otherwise the row is the bare title.
                val date = lesson.completedDate?.takeIf { shouldShowCompletionDate }
                text = if (date == null) lesson.lesson.title else "${lesson.lesson.title} · $date"
                setPadding(0, padding, 0, padding)
                setOnClickListener { onLessonClick(lesson) }
            })
        }
    }
}
