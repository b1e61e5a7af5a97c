package fonts

import android.content.Context
import android.graphics.Typeface

/** The app's typefaces by style code: 11 bold, the others regular. */
object FontLoader {
    @JvmStatic
    fun getTypeface(context: Context?, style: Int): Typeface = if (style == BOLD) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

    private const val BOLD = 11
}
