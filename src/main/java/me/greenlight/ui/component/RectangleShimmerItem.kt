/*
 * Draws an empty box with rounded corners that shimmers, used as a loading placeholder.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Icon
import me.greenlight.ui.token.GLUiTheme
import me.greenlight.ui.element.shimmer

/** A rounded placeholder block that shimmers while content loads; the modifier gives its size. */
object RectangleShimmerItem {
    /**
     * Clipping comes before shimmer, so the effect stays inside the rounded corners. The box has
     * no content, so its size comes from the modifier; without one it takes the smallest size its
     * parent allows.
     */
    @Composable
    operator fun invoke(modifier: Modifier = Modifier) =
        Box(modifier.clip(RoundedCornerShape(GLUiTheme.spacing.sm)).shimmer())
}
