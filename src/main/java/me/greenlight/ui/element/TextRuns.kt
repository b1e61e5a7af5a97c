package me.greenlight.ui.element

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

/**
 * A line of text built from runs: Classic ones in the plain style, Emphasis ones in bold, in the
 * order they are added.
 */
class TextRuns internal constructor() {
    private val builder = AnnotatedString.Builder()

    fun Classic(text: String) {
        builder.append(text)
    }

    fun Emphasis(text: String) {
        builder.withStyle(SpanStyle(fontWeight = FontWeight.W600)) { append(text) }
    }

    internal fun build(): AnnotatedString = builder.toAnnotatedString()
}

internal fun textRuns(runs: TextRuns.() -> Unit): AnnotatedString = TextRuns().apply(runs).build()
