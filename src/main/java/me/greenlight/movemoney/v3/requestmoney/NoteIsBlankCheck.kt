/*
 * Predicate that is true when the note is empty or only whitespace, so "  " gives true.
 */
package me.greenlight.movemoney.v3.requestmoney

private object NoteIsBlankCheck : (String) -> Boolean {
  override fun invoke(it: String): Boolean= it.isBlank()
}
