package com.banking.bankinglibrary.branding

/** The theme that dialogs take their colours from by default: the bank's light theme. */
object DefaultTheme {
    val theme: BrandingTheme get() = MUIBrandingManager.getBrandingTheme(MUIBrandingManager.PreferredTheme.LIGHT)
}
