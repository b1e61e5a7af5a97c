/*
 * Base frame layout for fly-up panels. The owner assigns continueClickListener, which is a no-op
 * by default, and subclasses call invokeContinue to run it.
 */
package me.greenlight.learn.ui.view.flyup

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

internal abstract class FlyUpView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
  internal var continueClickListener: () -> Unit = {}
  fun invokeContinue() {
    continueClickListener()
  }
}
