/*
 * Reports after each edit, through two optional listeners, whether the text length has reached a
 * maximum or is still below it.
 */
package me.greenlight.common.view

import android.text.Editable

import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
class MaxLengthTextWatcher : EmptyTextWatcher {
  var mMaxLength = 0
  var mOnMaxLengthListener: OnMaxLengthListener? = null
  var mOnLessThanMaxLengthListener: OnLessThanMaxLengthListener? = null

  constructor(maxLength: Int, onMaxLengthListener: OnMaxLengthListener?) {
    mMaxLength = maxLength
    mOnMaxLengthListener = onMaxLengthListener
  }

  constructor(maxLength: Int, onMaxLengthListener: OnMaxLengthListener?, onLessThanMaxLengthListener: OnLessThanMaxLengthListener?) {
    mMaxLength = maxLength
    mOnMaxLengthListener = onMaxLengthListener
    mOnLessThanMaxLengthListener = onLessThanMaxLengthListener
  }

  interface OnMaxLengthListener {
    fun onMaxLength(editable: Editable)
  }

  interface OnLessThanMaxLengthListener {
    fun onLessThanMaxLength(editable: Editable)
  }

  override fun afterTextChanged(s: Editable) {
    super.afterTextChanged(s)
    // With a maximum of 4, text of "1234" or longer calls onMaxLength and "123" calls
    // onLessThanMaxLength; a maximum of 0 or less notifies neither.
    if (mOnMaxLengthListener != null && mMaxLength > 0 && mMaxLength <= s.length) {
      mOnMaxLengthListener?.onMaxLength(s)
    } else if (mOnLessThanMaxLengthListener != null && mMaxLength >= 0 && mMaxLength > s.length) {
      mOnLessThanMaxLengthListener?.onLessThanMaxLength(s)
    }
  }
}
