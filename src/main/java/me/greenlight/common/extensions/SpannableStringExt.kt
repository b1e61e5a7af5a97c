/*
 * Builds styled text. Each helper sets one span on the receiver and returns that same object, so
 * calls chain on one instance. The span covers the whole text, or a chosen range for links.
 * build() then joins a list of such pieces, in order, into one SpannableStringBuilder that keeps
 * their spans.
 */
package me.greenlight.common.extensions

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.view.View

private const val TEXT_START_INDEX = 0

fun List<SpannableString>.build(): SpannableStringBuilder {
    val builder = SpannableStringBuilder()
    this.forEach { spannableString ->
        builder.append(spannableString)
    }
    return builder
}

fun SpannableString.toHyperLink(
    context: Context,
    start: Int = TEXT_START_INDEX,
    end: Int = length,
    isUnderlineText: Boolean = false,
    action: () -> Unit,
): SpannableString {
    // Clicks reach onClick only when the hosting TextView handles link movement. updateDrawState
    // first applies the default link styling, then replaces the color with the fixed hex value and
    // sets underlining from isUnderlineText.
    this.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            action.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#035C67")
            ds.isUnderlineText = isUnderlineText
        }
    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableString.toStyle(style: Int): SpannableString {
    this.setSpan(StyleSpan(style), TEXT_START_INDEX, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableString.withColor(color: Int): SpannableString {
    this.setSpan(ForegroundColorSpan(color), TEXT_START_INDEX, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableString.withTextAppearance(context: Context, textAppearanceRes: Int): SpannableString {
    // Unlike the other helpers this uses INCLUSIVE_EXCLUSIVE, so text inserted later at the start
    // also takes this appearance.
    this.setSpan(TextAppearanceSpan(context, textAppearanceRes), TEXT_START_INDEX, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}
