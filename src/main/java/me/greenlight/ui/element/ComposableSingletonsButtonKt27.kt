package me.greenlight.ui.element

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Every button style looked up by name, shown loading with an info icon.
 */
internal val ComposableSingletonsButtonKt27: @Composable ColumnScope.() -> Unit = {
  Element.Button.ByName(
    "primaryFull",
    "PrimaryFull",
    ComposableSingletonsButtonKt27_1,
    icon = Icon.InfoCircle,
    loading = true,
  )
  Element.Button.ByName(
    "primarySmall",
    "PrimarySmall",
    ComposableSingletonsButtonKt27_2,
    icon = Icon.InfoCircle,
    loading = true,
  )

  Element.Button.ByName(
    "secondaryFull",
    "SecondaryFull",
    ComposableSingletonsButtonKt27_3,
    icon = Icon.InfoCircle,
    loading = true,
  )
  Element.Button.ByName(
    "secondarySmall",
    "SecondarySmall",
    ComposableSingletonsButtonKt27_4,
    icon = Icon.InfoCircle,
    loading = true,
  )

  Element.Button.ByName(
    "textFull",
    "TextFull",
    ComposableSingletonsButtonKt27_5,
    icon = Icon.InfoCircle,
    loading = true,
  )
  Element.Button.ByName(
    "textSmall",
    "TextSmall",
    ComposableSingletonsButtonKt27_6,
    icon = Icon.InfoCircle,
    loading = true,
  )

  Element.Button.ByName(
    "tertiaryFull",
    "TertiaryFull",
    ComposableSingletonsButtonKt27_7,
    icon = Icon.InfoCircle,
    loading = true,
  )
  Element.Button.ByName(
    "tertiarySmall",
    "TertiarySmall",
    ComposableSingletonsButtonKt27_8,
    icon = Icon.InfoCircle,
    loading = true,
  )

  Element.Button.ByName(
    "outlinedFull",
    "OutlinedFull",
    ComposableSingletonsButtonKt27_9,
    icon = Icon.InfoCircle,
    loading = true,
  )
  Element.Button.ByName(
    "outlinedSmall",
    "OutlinedSmall",
    ComposableSingletonsButtonKt27_10,
    icon = Icon.InfoCircle,
    loading = true,
  )

  Element.Button.ByName(
    "secondaryNegativeFull",
    "SecondaryNegativeFull",
    ComposableSingletonsButtonKt27_11,
    icon = Icon.InfoCircle,
    loading = true,
  )
  Element.Button.ByName(
    "secondaryNegativeSmall",
    "SecondaryNegativeSmall",
    ComposableSingletonsButtonKt27_12,
    icon = Icon.InfoCircle,
    loading = true,
  )

  Element.Button.ByName(
    "tertiaryNegativeFull",
    "TertiaryNegativeFull",
    ComposableSingletonsButtonKt27_13,
    icon = Icon.InfoCircle,
    loading = true,
  )
  Element.Button.ByName(
    "tertiaryNegativeSmall",
    "TertiaryNegativeSmall",
    ComposableSingletonsButtonKt27_14,
    icon = Icon.InfoCircle,
    loading = true,
  )

  Element.Button.ByName(
    "textNegativeFull",
    "TextNegativeFull",
    ComposableSingletonsButtonKt27_15,
    icon = Icon.InfoCircle,
    loading = true,
  )
  Element.Button.ByName(
    "textNegativeSmall",
    "TextNegativeSmall",
    ComposableSingletonsButtonKt27_16,
    icon = Icon.InfoCircle,
    loading = true,
  )

  Element.Button.ByName(
    "icon",
    "Icon",
    ComposableSingletonsButtonKt27_17,
    icon = Icon.InfoCircle,
    loading = true,
  )
  Element.Button.ByName(
    "iconSmall",
    "IconSmall",
    ComposableSingletonsButtonKt27_18,
    icon = Icon.InfoCircle,
    loading = true,
  )

  Element.Button.ByName(
    "unknown",
    "UnknownName",
    ComposableSingletonsButtonKt27_19,
    icon = Icon.InfoCircle,
    loading = true,
  )
}
