/*
 * Shimmer placeholders shown while the withdraw info loads; Loading is the name the flow calls for
 * that state. Three blocks stack with large spacing: a half-width bar, a tall full-width block and
 * a button-height block.
 */
package me.greenlight.movemoney.v2.withdraw

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.greenlight.ui.component.RectangleShimmerItem
import me.greenlight.ui.token.GLUiTheme

/** Placeholder blocks for the title, the amount and the button while the withdraw info loads. */
@Composable
internal fun WithdrawLoadingSkeleton(modifier: Modifier = Modifier) {
    Column(modifier.padding(GLUiTheme.spacing.md), verticalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.lg)) {
        // fillMaxWidth(0.5f) takes half of the width left after padding, so this bar is shorter
        // than the two blocks below it.
        RectangleShimmerItem(Modifier.fillMaxWidth(0.5f).height(24.dp))
        RectangleShimmerItem(Modifier.fillMaxWidth().height(64.dp))
        RectangleShimmerItem(Modifier.fillMaxWidth().height(48.dp))
    }
}

/** The withdraw screens' loading state. */
@Composable
internal fun Loading(modifier: Modifier = Modifier) = WithdrawLoadingSkeleton(modifier)
