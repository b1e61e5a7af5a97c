package me.greenlight.ui.component

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Raw text is digits only, and the slash is added just for display. "1225" shows as "12/25".
 */
public class MMYYVisualTransformation : VisualTransformation {
    // Maps cursor positions between "MMYY" and "MM/YY"
    private val mmyyOffsetTranslator: OffsetMapping = object : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int =
            if (offset <= 1) offset else if (offset <= 4) offset + 1 else 5

        override fun transformedToOriginal(offset: Int): Int =
            if (offset <= 2) offset else if (offset <= 5) offset - 1 else 4
    }

    override fun filter(text: AnnotatedString): TransformedText {
        val trimmed = text.text.take(4)
        var out = ""
        for (i in trimmed.indices) {
            out += trimmed[i]
            if (i == 1) out += "/"
        }
        return TransformedText(AnnotatedString(out), mmyyOffsetTranslator)
    }
}
