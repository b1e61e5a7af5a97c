/*
 * Predicate that is true when the note text is empty or only whitespace.
 */
package me.greenlight.movemoney.v2.movemoney

private object NoteIsBlank : (String) -> Boolean {
  override fun invoke(text: String) = text.isBlank()
}
