/*
 * Pairs each date entry format with its display transformation and keyboard options, so a field
 * gets both by choosing one constant; both constants request a number keyboard.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation

public enum class DateFormat(
  public val visualTransformation: VisualTransformation,
  public val keyboardOptions: KeyboardOptions,
) {
  MMYY(
      visualTransformation = MMYYVisualTransformation(),
      keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
  ),
  DDMMYYYY(
      visualTransformation = DDMMYYYYVisualTransformation(),
      keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
  ),
}
