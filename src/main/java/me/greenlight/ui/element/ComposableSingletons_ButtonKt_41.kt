/*
 * Makes the same nine calls as ComposableSingletons_ButtonKt_39, in the same order, but each
 * passes enabled = false. This lets ComposableSingletons_ButtonKt_42 show the disabled look of
 * every style under one heading.
 */
package me.greenlight.ui.element

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget

// Every full-width button style with the info icon, all disabled.
internal object ComposableSingletons_ButtonKt_41 {
  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  public fun invoke(`$this$Horizontal`: ColumnScope) {
    val element: Element.Button.Primary
    val icon: Icon
    element = Element.Button.Primary
    icon = Icon.InfoCircle
    // Each button takes its own empty handler object, _41_1 through _41_9, numbered in the order
    // of the calls. None of them does anything on click.
    element.Full("Primary", ComposableSingletons_ButtonKt_41_1, icon = icon, enabled = false)
    Element.Button.Secondary.Full("Secondary", ComposableSingletons_ButtonKt_41_2, icon = icon, enabled = false)
    Element.Button.Tertiary.Full("Tertiary", ComposableSingletons_ButtonKt_41_3, icon = icon, enabled = false)
    Element.Button.Outlined.Full("Outlined", ComposableSingletons_ButtonKt_41_4, icon = icon, enabled = false)
    val text = Element.Button.Text
    val leading = IconPlacement.Leading
    // Leading and then Trailing let the two disabled Text rows show both icon placements. All
    // other calls omit iconPlacement and get Full's default.
    text.Full("Text", ComposableSingletons_ButtonKt_41_5, icon = icon, iconPlacement = leading, enabled = false)
    val trailing = IconPlacement.Trailing
    text.Full("Text", ComposableSingletons_ButtonKt_41_6, icon = icon, iconPlacement = trailing, enabled = false)
    Element.Button.SecondaryNegative.Full("SecondaryNegative", ComposableSingletons_ButtonKt_41_7, icon = icon, enabled = false)
    Element.Button.TextNegative.Full("TextNegative", ComposableSingletons_ButtonKt_41_8, icon = icon, enabled = false)
    Element.Button.TertiaryNegative.Full("TertiaryNegative", ComposableSingletons_ButtonKt_41_9, icon = icon, enabled = false)
  }
}
