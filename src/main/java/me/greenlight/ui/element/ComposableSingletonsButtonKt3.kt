package me.greenlight.ui.element

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Small buttons of each style with an icon and no text.
 */
internal val ComposableSingletonsButtonKt3: @Composable ColumnScope.() -> Unit = {
  Element.Button.Primary.Small(null, ComposableSingletonsButtonKt3_1, icon = Icon.Check)
  Element.Button.Secondary.Small(null, ComposableSingletonsButtonKt3_2, icon = Icon.Check)
  Element.Button.Tertiary.Small(null, ComposableSingletonsButtonKt3_3, icon = Icon.Check)
  Element.Button.Outlined.Small(null, ComposableSingletonsButtonKt3_4, icon = Icon.Check)
  Element.Button.Text.Small(null, ComposableSingletonsButtonKt3_5, icon = Icon.Check, iconPlacement = IconPlacement.Leading)
  Element.Button.Text.Small(null, ComposableSingletonsButtonKt3_6, icon = Icon.Check, iconPlacement = IconPlacement.Trailing)
  Element.Button.SecondaryNegative.Small(null, ComposableSingletonsButtonKt3_7, icon = Icon.X)
  Element.Button.TextNegative.Small(null, ComposableSingletonsButtonKt3_8, icon = Icon.X)
  Element.Button.TertiaryNegative.Small(null, ComposableSingletonsButtonKt3_9, icon = Icon.X)
}
