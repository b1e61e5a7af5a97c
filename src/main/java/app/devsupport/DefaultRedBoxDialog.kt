/*
 * Shows an error and its stack in a full-screen dialog made of a vertical list of white text lines
 * on a red background. The first line is the error type and title, then one line for each stack
 * frame that is not collapsed. Only one dialog is open at a time, because a new error dismisses
 * the one before. Reporting is turned off, and the report call does nothing.
 */
package app.devsupport

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.facebook.react.devsupport.interfaces.ErrorType

/**
 * The red box: a full-screen red dialog with the error's title and its stack, one line a frame
 * ("method (file:line)"), collapsed frames left out. Reporting is not offered.
 */
class DefaultRedBoxDialog(private val context: Context) : RedBoxDialog {
    /**
     * The open dialog, or null before the first error. Only this class replaces it.
     */
    var dialog: Dialog? = null
        private set

    override fun isReportingEnabled(): Boolean = false

    override fun showReportDialog(
        context: Context,
        title: String,
        stack: Array<StackFrame>,
        sourceUrl: String,
        reportCompletedListener: RedBoxDialog.ReportCompletedListener
    ) = Unit

    override fun showErrorStack(title: String, stack: Array<StackFrame>, errorType: ErrorType) {
        val lines = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.rgb(0xC6, 0x28, 0x28))
            addView(line("${errorType.displayName} error: $title", 18f))
            // Collapsed frames are skipped, so they take no line.
            stack.filterNot { it.isCollapsed() }.forEach { frame ->
                val column = if (frame.column >= 0) ":${frame.column}" else ""
                addView(line("${frame.method ?: "(anonymous)"} (${frame.getFile()}:${frame.getLine()}$column)", 13f))
            }
        }
        // The previous dialog is closed first, so errors do not stack up as dialogs.
        dialog?.dismiss()
        dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
            // The ScrollView lets a long stack scroll past the screen's height.
            setContentView(ScrollView(context).apply { addView(lines) })
            show()
        }
    }

    private fun line(text: String, size: Float): View = TextView(context).apply {
        this.text = text
        textSize = size
        setTextColor(Color.WHITE)
        // Padding here is in pixels.
        setPadding(16, 8, 16, 8)
    }
}
