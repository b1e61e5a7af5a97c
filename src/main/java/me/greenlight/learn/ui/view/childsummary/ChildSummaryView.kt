/*
 * Shows a level and a completed-lessons count as text in a layout it inflates into itself.
 * Assigning either property stores the string and writes it straight to its text view, so the view
 * holds no other state.
 */
package me.greenlight.learn.ui.view.childsummary

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import me.greenlight.learn.databinding.ChildSummaryViewBinding

class ChildSummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var level: String = ""
        set(value) {
            field = value
            setLevel()
        }

    var completedLessonsCount: String = ""
        set(value) {
            field = value
            setCompletedLessonsCount()
        }

    /**
     * The property initializers above set their fields without calling the setters, so nothing
     * touches this binding before it is inflated.
     */
    private val binding = ChildSummaryViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        // Gives the view match-parent width and wrap-content height as its own layout params.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    private fun setCompletedLessonsCount() {
        binding.textViewCompletedLessons.text = completedLessonsCount
    }

    private fun setLevel() {
        binding.textViewLevel.text = level
    }
}
