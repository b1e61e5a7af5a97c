/*
 * Keeps one light branding theme that the row and header holders style with.
 */
package transfers.schedule.ui

import com.banking.bankinglibrary.branding.MUIBrandingManager

object ThemeHolder {
    val theme = MUIBrandingManager.getBrandingTheme(MUIBrandingManager.PreferredTheme.LIGHT)
}
