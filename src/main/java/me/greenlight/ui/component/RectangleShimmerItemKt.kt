/*
 * Holds two static composable lambdas, both of which emit nothing.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

internal object RectangleShimmerItemKt {
  @JvmField
  val lambda1: @Composable () -> Unit = {}

  @JvmField
  val lambda2: @Composable () -> Unit = {}
}
