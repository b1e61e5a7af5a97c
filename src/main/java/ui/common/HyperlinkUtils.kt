package ui.common

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/*
 * Works with text that contains links with this format:
 *     "This is a sentence with [link text|link action], and so is this one: [bing|http://www.bing.com]"
 */

private fun extractLinkText(text: CharSequence): String {
    // Searches the text it is given, which the caller passes as one link. For "a
    // [x|y] b" it returns "y".
    val start = text.indexOf("|") + 1
    val end = text.indexOf("]")
    return text.subSequence(start, end).toString()
}

private fun extractLinkTarget(text: CharSequence): String {
    // For "a [x|y] b" this returns "x".
    val start = text.indexOf("[") + 1
    val end = text.indexOf("|")
    return text.subSequence(start, end).toString()
}

private fun applyLinks(view: TextView, hyperlinkListener: HyperlinkListener, underline: Boolean) {
    val spannedString = SpannableStringBuilder(view.text.toString())

    // create a working list and scan for links with the non-greedy Regex
    val linkStrings = mutableListOf<String>()
    // Non-greedy, so "[a|b] and [c|d]" gives two matches rather than one spanning both.
    val regex = Regex("\\[(.*?)]")
    regex.findAll(spannedString).forEach { match ->
        linkStrings.add(match.value)
    }

    // Each pass handles its own link, at the first place it is still found in the text.
    linkStrings.forEach { linkString ->
        try {
            // Throws when this pair has no bar, because the end index is then -1. The catch
            // deletes that pair.
            val linkTarget = extractLinkTarget(linkString)
            val linkText = extractLinkText(linkString)

            // "[x|y]" becomes "x". The span below goes where the pair stood.
            val start = spannedString.indexOf(linkString)
            spannedString.replace(start, start + linkString.length, linkTarget)

            val clickable = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    hyperlinkListener.onAction(linkText)
                }

                // With underline, only the underline is set. Otherwise the text takes the link
                // color and is not underlined.
                override fun updateDrawState(drawableState: TextPaint) {
                    if (underline) {
                        drawableState.isUnderlineText = true
                    } else {
                        drawableState.color = drawableState.linkColor
                        drawableState.isUnderlineText = false
                    }
                }
            }

            spannedString.setSpan(
                clickable,
                start,
                start + linkTarget.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // set the text and enable method to allow links to receive clicks
            view.text = spannedString
            view.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: Exception) {
            // remove the broken link, and show the text without it
            spannedString.replace(spannedString.indexOf(linkString), spannedString.indexOf(linkString) + linkString.length, "")
            view.text = spannedString
        }
    }
}

/**
 * Links are applied now. With textCouldChange set, every text change applies them again. Setting
 * the text inside applyLinks fires the watcher again, and that pass finds no brackets once every
 * link is replaced.
 */
fun TextView.linkifyAndWatch(listener: HyperlinkListener, underline: Boolean = false, textCouldChange: Boolean = false) {
    applyLinks(this, listener, underline)

    if (textCouldChange) {
        addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    applyLinks(this@linkifyAndWatch, listener, underline)
                }
            }
        )
    }
}
