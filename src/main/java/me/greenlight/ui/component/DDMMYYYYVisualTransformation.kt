/*
 * Shows up to eight typed digits as a day/month/year date by adding slashes after the second and
 * fourth characters, while the stored text stays unchanged. filter builds the displayed string and
 * pairs it with a fixed offset mapping, so the cursor moves correctly between raw and slashed
 * positions.
 */
package me.greenlight.ui.component

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

public class DDMMYYYYVisualTransformation : VisualTransformation {
  // Maps cursor positions between "DDMMYYYY" and "DD/MM/YYYY"
  private val ddmmyyyyOffsetTranslator: OffsetMapping = object : OffsetMapping {
      public override fun originalToTransformed(offset: Int): Int {
        // For example, raw offset 4 (after "1203") becomes 5 (after "12/03"); offsets past 8 go to
        // 10.
        return if (offset in 0..1) offset
    else if (offset in 2..4) offset + 1
    else if (offset in 5..8) offset + 2
    else 10
      }

      public override fun transformedToOriginal(offset: Int): Int {
        // This is the inverse mapping: transformed offset 6 (after "12/03/") goes back to raw
        // offset 4.
        return if (offset in 0..2) offset
    else if (offset in 3..5) offset - 1
    else if (offset in 6..9) offset - 2
    else 8
      }
    }

  public override fun filter(text: AnnotatedString): TransformedText {
    // Characters beyond the eighth are hidden from the display, not removed from the value.
    val trimmedText = if (text.text.length >= 8) text.text.slice(0..7) else text.text
  var out = ""
  for (i in trimmedText.indices) {
    out += trimmedText[i]
    // For example, "12032024" becomes "12/03/2024", and a partial "123" becomes "12/3".
    if (i == 1 || i == 3) out += "/"
  }

  return TransformedText(AnnotatedString(out), ddmmyyyyOffsetTranslator)
  }
}
