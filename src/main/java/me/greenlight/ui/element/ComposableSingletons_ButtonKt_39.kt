/*
 * Renders nine Full buttons, one per style plus a second Text button, in call order as the rows
 * that ComposableSingletons_ButtonKt_40 hands to ColorPreviewTable.Horizontal. Every one of them
 * shares Icon.InfoCircle.
 */
package me.greenlight.ui.element

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget

// Every full-width button style, each showing the info icon.
internal object ComposableSingletons_ButtonKt_39 {
  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  public fun invoke(`$this$Horizontal`: ColumnScope) {
    val element: Element.Button.Primary
    val icon: Icon
    element = Element.Button.Primary
    icon = Icon.InfoCircle
    // The first four calls pass an inline {} and the rest pass the empty objects _39_5 to _39_9,
    // so a click does nothing in either case.
    element.Full("Primary", {}, icon = icon)
    Element.Button.Secondary.Full("Secondary", {}, icon = icon)
    Element.Button.Tertiary.Full("Tertiary", {}, icon = icon)
    Element.Button.Outlined.Full("Outlined", {}, icon = icon)
    val text = Element.Button.Text
    val leading = IconPlacement.Leading
    // Text is drawn twice so that both IconPlacement values show. The other calls leave
    // iconPlacement to Full's default.
    text.Full("Text", ComposableSingletons_ButtonKt_39_5, icon = icon, iconPlacement = leading)
    val trailing = IconPlacement.Trailing
    text.Full("Text", ComposableSingletons_ButtonKt_39_6, icon = icon, iconPlacement = trailing)
    Element.Button.SecondaryNegative.Full("SecondaryNegative", ComposableSingletons_ButtonKt_39_7, icon = icon)
    Element.Button.TextNegative.Full("TextNegative", ComposableSingletons_ButtonKt_39_8, icon = icon)
    Element.Button.TertiaryNegative.Full("TertiaryNegative", ComposableSingletons_ButtonKt_39_9, icon = icon)
  }
}
