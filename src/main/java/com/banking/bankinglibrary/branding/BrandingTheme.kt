package com.banking.bankinglibrary.branding

/**
 * The bank's colours for one theme (light or dark), as packed ARGB ints.
 */
class BrandingTheme(
    private val primary: ColorSet,
    private val secondary: ColorSet,
    private val errorPrimaryButton: ColorSet,
    private val errorSecondaryButton: ColorSet,
    private val errorMessage: ColorSet,
) {
    fun primaryColors(): ColorSet = primary
    fun secondaryColors(): ColorSet = secondary
    fun errorPrimaryButtonColors(): ColorSet = errorPrimaryButton
    fun errorPrimaryBorderColor(): Int = errorPrimaryButton.borderColor()
    fun errorSecondaryButtonColors(): ColorSet = errorSecondaryButton
    fun errorSecondaryLabelColor(): Int = errorSecondaryButton.onColor()
    fun errorMessageColors(): ColorSet = errorMessage
    fun errorMessageBackgroundColor(): Int = errorMessage.color()

    /** A fill colour, the colour of text on it, and its border. */
    class ColorSet(private val color: Int, private val onColor: Int, private val borderColor: Int = color) {
        fun color(): Int = color
        fun onColor(): Int = onColor
        fun borderColor(): Int = borderColor
    }
}
