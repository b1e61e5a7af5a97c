/*
 * Shows an error stack with its error type and, separately, a dialog for reporting it, gated by
 * isReportingEnabled.
 */
package app.devsupport

import android.content.Context
import com.facebook.react.devsupport.interfaces.ErrorType

interface RedBoxDialog {
    /**
     * A marker type with no members, handed to showReportDialog.
     */
    interface ReportCompletedListener
    fun isReportingEnabled(): Boolean
    fun showReportDialog(
        context: Context,
        title: String,
        stack: Array<StackFrame>,
        sourceUrl: String,
        reportCompletedListener: ReportCompletedListener
    )

    fun showErrorStack(title: String, stack: Array<StackFrame>, errorType: ErrorType)
}
