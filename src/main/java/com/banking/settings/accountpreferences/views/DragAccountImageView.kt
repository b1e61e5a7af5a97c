/*
 * A row's drag handle: a touch that goes down on it calls the listener set by the row. While a
 * listener is set the view consumes the whole gesture itself.
 */
package com.banking.settings.accountpreferences.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/** An account row's drag handle: touching it starts dragging the row. */
class DragAccountImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    fun interface DragListener {
        fun onStartDrag()
    }

    private var listener: DragListener? = null

    fun setDownListener(listener: DragListener?) {
        this.listener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only the first finger going down starts the drag; moves and releases do not call the
        // listener again.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) listener?.onStartDrag()
        // With a listener the view returns true without calling super, so it keeps the gesture;
        // without one the image view's default handling applies.
        return listener != null || super.onTouchEvent(event)
    }
}
