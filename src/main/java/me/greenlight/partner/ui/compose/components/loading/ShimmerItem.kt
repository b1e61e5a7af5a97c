/*
 * Draws an empty rounded-corner placeholder box whose size comes entirely from the caller's
 * modifier.
 */
package me.greenlight.partner.ui.compose.components.loading

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import me.greenlight.ui.element.shimmer

/**
 * The clip comes before the shimmer so the effect stays inside the 8dp corners.
 */
@Composable
fun ShimmerItem(modifier: Modifier = Modifier) {
    Spacer(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .shimmer()
    )
}
