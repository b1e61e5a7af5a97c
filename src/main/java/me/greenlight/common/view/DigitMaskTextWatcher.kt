/*
 * Reformats an editable field through DigitMaskFormatter after every edit, restores the cursor
 * position the formatter remembers, and then tells one listener whether the formatted text is
 * complete. A self-change flag keeps the watcher's own replace from starting another pass.
 * Subclasses can act on the result in postSelfChange.
 */
package me.greenlight.common.view

import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.text.TextWatcher

import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
open class DigitMaskTextWatcher : TextWatcher {
  var mFormatter: DigitMaskFormatter
  private var mStopFormatting = false
  private var mSelfChange = false
  var mOnCompletedListener: OnCompletedListener? = null
  var mOnIncompleteListener: OnIncompleteListener? = null
  private var mFillMode = false

  constructor(mask: String, template: String) {
    mFormatter = DigitMaskFormatter(mask, template)
  }

  constructor(mask: String, template: String, fillMode: Boolean) {
    mFormatter = DigitMaskFormatter(mask, template, fillMode)
    mFillMode = fillMode
  }

  constructor(mask: String, template: String, onCompletedListener: OnCompletedListener?) {
    mFormatter = DigitMaskFormatter(mask, template)
    mOnCompletedListener = onCompletedListener
  }

  constructor(mask: String, template: String, fillMode: Boolean, onCompletedListener: OnCompletedListener?) {
    mFormatter = DigitMaskFormatter(mask, template, fillMode)
    mFillMode = fillMode
    mOnCompletedListener = onCompletedListener
  }

  constructor(mask: String, template: String, fillMode: Boolean, onCompletedListener: OnCompletedListener?, onIncompleteListener: OnIncompleteListener?) {
    mFormatter = DigitMaskFormatter(mask, template, fillMode)
    mFillMode = fillMode
    mOnCompletedListener = onCompletedListener
    mOnIncompleteListener = onIncompleteListener
  }

  interface OnCompletedListener {
    fun onComplete(value: String)
  }

  interface OnIncompleteListener {
    fun onIncomplete()
  }

  private fun reformat(s: CharSequence): String {
    // With fill mode off, empty text stays empty without calling the formatter; with it on, even
    // empty text is formatted.
    return if (TextUtils.isEmpty(s) && !mFillMode) "" else mFormatter.format(s)
  }

  @Synchronized
  override fun afterTextChanged(s: Editable) {
    // The flag is set while this method writes back into the text, so the nested call that replace
    // triggers returns here.
    if (mSelfChange) {
      return
    }
    val formatted: String = reformat(s)
    val rpos: Int = mFormatter.getRememberedPosition()
    mSelfChange = true
    val finalS: Editable = s.replace(0, s.length, formatted, 0, formatted.length)
    // The cursor moves only when the text now matches the formatted string and the position fits
    // inside it.
    if (formatted == finalS.toString()
      && rpos <= finalS.toString().length
    ) {
      Selection.setSelection(finalS, rpos)
    }
    // Runs while the flag is still set, so edits made by the hook are not reformatted.
    postSelfChange(finalS, rpos)
    mSelfChange = false
    // Each formatting pass notifies one listener, chosen by the formatter's completion test.
    val completed = mFormatter.isCompleted(formatted)
    if (completed) {
      mOnCompletedListener?.onComplete(formatted)
    } else if (!completed) {
      mOnIncompleteListener?.onIncomplete()
    }
  }

  @Synchronized
  open fun postSelfChange(s: Editable?, rememberedCursorPos: Int) {}
  override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
  override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

}
