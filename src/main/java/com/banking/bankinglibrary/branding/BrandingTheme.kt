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
    private val alert: AlertColors = AlertColors(errorMessage.onColor(), errorMessage.onColor(), errorMessage.color()),
    private val surface: Int = 0xFFFFFFFF.toInt(),
    private val text: Shades,
    private val divider: Shades,
) {
    /** Text on the surface: primary and secondary. */
    fun textColors(): Shades = text
    fun dividerColors(): Shades = divider
    /** Icons drawn on the surface: their tint is the brand's primary colour. */
    fun iconColors(): IconColors = IconColors(primary.color())
    fun headingFont(): Font = Font
    fun bodyFont(): Font = Font

    class Shades(private val primary: Int, private val secondary: Int) {
        fun primary(): Int = primary
        fun secondary(): Int = secondary
    }

    class IconColors(private val tint: Int) {
        fun tint(): Int = tint
    }

    /** The app's font (the system's) at a weight (400 regular … 700 bold). */
    object Font {
        fun getTypeface(weight: Int): android.graphics.Typeface =
            android.graphics.Typeface.create(android.graphics.Typeface.DEFAULT, weight, false)
    }

    fun getAlertColors(): AlertColors = alert

    /** The screen colours: [Colors.getBackground] is the surface. */
    fun getColors(): Colors = Colors(surface)

    class Colors(private val background: Int) {
        fun getBackground(): Int = background
    }

    /** The text sizes (sp): [Typography.body] is the body text. */
    fun typography(): Typography = Typography(TextStyle(16f))

    class Typography(private val body: TextStyle) {
        fun body(): TextStyle = body
    }

    class TextStyle(private val textSize: Float) {
        fun textSize(): Float = textSize
    }

    fun primaryColors(): ColorSet = primary
    fun secondaryColors(): ColorSet = secondary
    fun errorPrimaryButtonColors(): ColorSet = errorPrimaryButton
    fun errorPrimaryBorderColor(): Int = errorPrimaryButton.borderColor()
    fun errorSecondaryButtonColors(): ColorSet = errorSecondaryButton
    fun errorSecondaryLabelColor(): Int = errorSecondaryButton.onColor()
    fun errorMessageColors(): ColorSet = errorMessage
    fun errorMessageBackgroundColor(): Int = errorMessage.color()

    /** The colours of an alert row: its icon, text and background. */
    class AlertColors(private val iconColor: Int, private val textColor: Int, private val backgroundColor: Int) {
        fun getIconColor(): Int = iconColor
        fun getTextColor(): Int = textColor
        fun getBackgroundColor(): Int = backgroundColor
    }

    /** A fill colour, the colour of text on it, and its border. */
    class ColorSet(private val color: Int, private val onColor: Int, private val borderColor: Int = color) {
        fun color(): Int = color
        fun onColor(): Int = onColor
        fun borderColor(): Int = borderColor
    }
}
