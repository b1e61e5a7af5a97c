package me.greenlight.learn.ui.view.flyup

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString

/**
 * This is a singleton object used to store static Composable functions and lambda functions used in Jetpack Compose.
 * It stores compose functions so that they are only created once and reused for subsequent recompositions.
 *
 */
object ComposableSingletons {
  /**
   * Singleton object used to store static Composable functions and lambda functions used in Jetpack Compose.
   * It stores lambda function used for [RedeemBottomSheet]
   */
  object RedeemBottomSheetKt {
    /**
     * Sample [RedeemBottomSheet] content with fixed parameters.
     */
    @Suppress("ktlint:standard:function-naming")
    internal val lambda1: @Composable () -> Unit = {
      RedeemBottomSheet(
        "https://images.ctfassets.net/SPACE_ID/ASSET_ID/ASSET_HASH/Updated_spacing.png",
        "",
        "Redeem",
        "Save",
        "Share your reward",
        "",
        AnnotatedString("This certificate will be saved in the Level Up Reward Shop"),
        "How to redeem",
        listOf(
          "Tap \"Share with your parent\" to send them your certificate",
          "They can sign in or create an account in the {Partner} app",
          "Third step that explains what happens after you get the app",
        ),
        {},
        {},
        {},
        { },
      )
    }
  }
}
