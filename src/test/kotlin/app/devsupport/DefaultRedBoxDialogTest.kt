/*
 * Builds the red error box on a bare activity and gives it a message, the first three frames of a
 * fresh exception and the native error type. It then reads back every text in the shown dialog and
 * expects the title first, followed by one line per frame in the form method (file:line).
 */
package app.devsupport

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.react.devsupport.interfaces.ErrorType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DefaultRedBoxDialogTest {

    /**
     * Flattens a view tree into its texts, depth first and in child order; views that are neither
     * text views nor groups add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsTheTitleAndOneLinePerFrame() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val error = IllegalStateException("boom")
        val frames = error.stackTrace.take(3).map { JavaStackFrame(it) }.toTypedArray<StackFrame>()

        val redBox = DefaultRedBoxDialog(activity)
        redBox.showErrorStack("boom", frames, ErrorType.NATIVE)

        val dialog = redBox.dialog!!
        assertTrue(dialog.isShowing)
        val lines = texts(dialog.window!!.decorView)
        assertEquals("Native error: boom", lines[0])
        val top = error.stackTrace[0]
        assertEquals("${top.methodName} (${top.fileName}:${top.lineNumber})", lines[1])
        // The title plus three frames makes four texts, so no other text view may appear in the
        // dialog.
        assertEquals(4, lines.size)
    }
}
