package me.greenlight.movemoney.v3.requestmoney

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Sets the content description of the semantics node to the given layout description.
 */
private class ContentDescriptionSetter(
  private val layoutDescription: String
) : (SemanticsPropertyReceiver) -> Unit {
  /**
   * Runs each time the node's semantics are built and applies the same fixed description.
   */
  override fun invoke(semantics: SemanticsPropertyReceiver) {
    semantics.contentDescription = layoutDescription
  }
}
