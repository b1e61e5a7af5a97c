/*
 * Holds composable content as values on a singleton object, and @JvmField exposes each one as a
 * static field holding a single instance. The first four fields hand out SectionTitleLambda1 to
 * SectionTitleLambda4 unchanged. The last two each build a Column laid out from the top and
 * aligned to the start. Each of those Columns stacks the same five SectionTitle calls, in the same
 * order.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

public object ComposableSingletonsSectionTitleKt {
  @JvmField
  internal val `lambda-1`: @Composable () -> Unit = SectionTitleLambda1

  @JvmField
  internal val `lambda-2`: @Composable () -> Unit = SectionTitleLambda2

  @JvmField
  internal val `lambda-3`: @Composable () -> Unit = SectionTitleLambda3

  @JvmField
  internal val `lambda-4`: @Composable () -> Unit = SectionTitleLambda4

  // One section title per badge type, without subtitle or click handler.
  @JvmField
  internal val `lambda-5`: @Composable () -> Unit = {
    Column(
      modifier = Modifier,
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // Across the five rows, only the first and third arguments change; the second stays "4
      // Pending" throughout.
      SectionTitle("SectionTitleWithNeutralBadge", "4 Pending", "neutral", onClick = null)
      SectionTitle("SectionTitleWithPositiveBadge", "4 Pending", "positive", onClick = null)
      SectionTitle("SectionTitleWithNegativeBadge", "4 Pending", "negative", onClick = null)
      SectionTitle("SectionTitleWithWarningBadge", "4 Pending", "warning", onClick = null)
      SectionTitle("SectionTitleWithAccentBadge", "4 Pending", "accent", onClick = null)
    }
  }

  // One section title per badge type, with a subtitle and an empty click handler.
  @JvmField
  internal val `lambda-6`: @Composable () -> Unit = {
    Column(
      modifier = Modifier,
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // The empty trailing block fills the last parameter with a no-op, where lambda-5 passes an
      // explicit null instead.
      SectionTitle("SectionTitleWithNeutralBadge", "4 Pending", "neutral", subtitle = "Subtitle") {
      }
      SectionTitle("SectionTitleWithPositiveBadge", "4 Pending", "positive", subtitle = "Subtitle") {
      }
      SectionTitle("SectionTitleWithNegativeBadge", "4 Pending", "negative", subtitle = "Subtitle") {
      }
      SectionTitle("SectionTitleWithWarningBadge", "4 Pending", "warning", subtitle = "Subtitle") {
      }
      SectionTitle("SectionTitleWithAccentBadge", "4 Pending", "accent", subtitle = "Subtitle") {
      }
    }
  }
}
