/*
 * Checks linkifyAndWatch on a TextView. Text of the form [label|action] is replaced by the label
 * alone, and that label gets one ClickableSpan whose click hands the action to the listener. A
 * bracketed part with no bar is removed entirely, brackets included.
 */
package ui.common

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HyperlinkUtilsTest {

    @Test
    fun linkGoesWhereItsPairStoodAndABrokenPairIsRemoved() {
        val actions = mutableListOf<String>()
        val listener = object : HyperlinkListener {
            override fun onAction(action: String) { actions += action }
        }
        val view = TextView(RuntimeEnvironment.getApplication())
        view.text = "Tap help for [help|open:help-center]"
        view.linkifyAndWatch(listener)
        val text = view.text as Spanned
        assertEquals("Tap help for help", text.toString())
        val span = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        // "Tap help for " is 13 characters long, so the four-letter label spans 13 to 17.
        assertEquals(13 to 17, text.getSpanStart(span) to text.getSpanEnd(span))
        span.onClick(view)
        assertEquals(listOf("open:help-center"), actions)

        view.text = "This [broken link has no bar] stays readable."
        view.linkifyAndWatch(listener)
        assertEquals("This  stays readable.", view.text.toString())
    }
}
