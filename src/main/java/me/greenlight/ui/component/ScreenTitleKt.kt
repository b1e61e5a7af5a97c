/*
 * Holds four static composable lambdas that each call Component.ScreenTitle with fixed text. They
 * move from a title alone, to a title with a subtitle, to a title and subtitle with an action
 * attached. Every action callback is an empty lambda, so tapping it does nothing.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import me.greenlight.ui.element.Icon

internal object ScreenTitleKt {
  @JvmField
  val lambda1: @Composable () -> Unit = {
    Component.ScreenTitle("Title", Modifier)
  }

  @JvmField
  val lambda2: @Composable () -> Unit = {
    Component.ScreenTitle("Title", Modifier, "Subtitle")
  }

  /**
   * Long title and subtitle strings paired with a Primary-style button action.
   */
  @JvmField
  val lambda3: @Composable () -> Unit = {
    Component.ScreenTitle(
      "Screen title that could be two lines",
      Modifier,
      "Subtitle that could possibly be kinda long because it is explaining things",
      ScreenTitle.ScreenTitleAction.Button(
        "Primary Button",
        ScreenTitle.ScreenTitleAction.Button.Style.Primary,
        {},
      ),
    )
  }

  /**
   * Same texts as lambda3, but the action is the Add icon instead of a button.
   */
  @JvmField
  val lambda4: @Composable () -> Unit = {
    Component.ScreenTitle(
      "Screen title that could be two lines",
      Modifier,
      "Subtitle that could possibly be kinda long because it is explaining things",
      ScreenTitle.ScreenTitleAction.Icon(Icon.Add, {}),
    )
  }
}
