/*
 * Implements every TextWatcher callback as a no-op, so subclasses such as MaxLengthTextWatcher
 * override only the callbacks they need.
 */
package me.greenlight.common.view

import android.text.Editable
import android.text.TextWatcher

import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
open class EmptyTextWatcher : TextWatcher {
  override fun afterTextChanged(s: Editable) {}
  override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
  override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
