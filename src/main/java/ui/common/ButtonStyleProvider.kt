package ui.common

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.StateListDrawable
import com.banking.core.ui.widgets.Button

/**
 * Both methods return nullable values, so callers must handle a style with no drawable or no
 * color.
 */
interface ButtonStyleProvider {
    /**
     * Background drawable for the given button style
     */
    fun createBackground(context: Context, style: Button.Style): StateListDrawable?

    /**
     * Text color state list for the given button style
     */
    fun createTextColor(style: Button.Style): ColorStateList?
}
