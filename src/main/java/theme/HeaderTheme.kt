package theme

import androidx.core.content.ContextCompat
import com.banking.bankinglibrary.utils.Utils

/** The home header's colours: the overlay that keeps text readable over the background image. */
object HeaderTheme {
    @JvmStatic
    fun getOverlayColor(): Int = ContextCompat.getColor(Utils.getApplicationContext(), com.banking.R.color.home_header_overlay)
}
