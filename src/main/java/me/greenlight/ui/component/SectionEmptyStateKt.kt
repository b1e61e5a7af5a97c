/*
 * Holds static composable lambdas that build Component.sectionEmptyState with fixed text.
 * Identical illustration lambdas, each a 112 dp card illustration, fill its illustration slot. One
 * variant shows both buttons and the other only the secondary button.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.greenlight.ui.element.Illustration

internal object SectionEmptyStateKt {
  @JvmField
  val lambda1: @Composable () -> Unit = {
    Illustration.CardEmptyTransactions(Modifier.size(112.dp))
  }

  /**
   * Reads lambda1 only when invoked, after object initialization has set it. Arguments: title,
   * modifier, subtitle, illustration, then label/callback pairs for the secondary and primary
   * buttons.
   */
  @JvmField
  val lambda2: @Composable () -> Unit = {
    Component.sectionEmptyState(
      "Title",
      Modifier,
      "Subtitle",
      lambda1,
      "Secondary Button",
      {},
      "Primary Button",
      {},
    )
  }

  @JvmField
  val lambda3: @Composable () -> Unit = {
    Illustration.CardEmptyTransactions(Modifier.size(112.dp))
  }

  /**
   * Leaves out the primary label and callback, so only the secondary button pair is passed.
   */
  @JvmField
  val lambda4: @Composable () -> Unit = {
    Component.sectionEmptyState(
      "Title",
      Modifier,
      "Subtitle",
      lambda3,
      "Secondary Button",
      {},
    )
  }

  @JvmField
  val lambda5: @Composable () -> Unit = {
    Illustration.CardEmptyTransactions(Modifier.size(112.dp))
  }
}
