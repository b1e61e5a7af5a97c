package com.alvetec.rdcframework.model

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan

/** A review message as the item row shows it: a primary message in bold, a secondary one plain. */
object ErrorMessageFormatter {
    @JvmStatic
    fun format(context: Context, primary: Boolean, message: String): CharSequence {
        if (!primary) return message
        return SpannableString(message).apply { setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }
}
