package me.greenlight.ui.element

/**
 * Empty scopes: each element is an extension function on one of them, so it is called by its
 * qualified name, e.g. Element.Button.Primary.Full(...) or Element.Space.Vertical.Md().
 */
object Element {

    object Text

    object Space {
        object Vertical
        object Horizontal
    }

    object Line

    object Badge

    object Card

    object Button {
        object Primary
        object Secondary
        object Tertiary
        object Outlined
        object Text
        object SecondaryNegative
        object TextNegative
        object TertiaryNegative
    }
}
