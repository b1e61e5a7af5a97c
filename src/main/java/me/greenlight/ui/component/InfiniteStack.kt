/*
 * Shows a list as a deck of up to three overlapping cards and cycles through it on taps. The only
 * state is the index of the front card. Each visible card is picked by counting on from that index
 * modulo the list size, so the deck wraps around. Each card deeper in the deck is pushed down by
 * peek and shrunk by 5%.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Dp

/**
 * A stack of cards that never ends: the front card is drawn over the next two, which peek out
 * below it; tapping the front card sends it to the back.
 */
object InfiniteStack {
    @Composable
    operator fun <T> invoke(items: List<T>, modifier: Modifier = Modifier, peek: Dp = 8.dp, content: @Composable (T) -> Unit) {
        // An empty list draws nothing and keeps no state.
        if (items.isEmpty()) return
        // Keyed on the size, so the deck restarts at the first item when the count changes; a list
        // with new content but the same size keeps its position.
        var front by remember(items.size) { mutableIntStateOf(0) }
        Box(modifier) {
            // Drawn from the deepest card to the front, so the front card is composed last and
            // lies on top. With 5 items depth runs 2, 1, 0; with 2 items it runs 1, 0; with 1 item
            // only 0 is drawn.
            for (depth in minOf(2, items.size - 1) downTo 0) {
                // With 5 items and front 3, depth 2 shows item 0, depth 1 item 4 and depth 0 item
                // 3.
                val item = items[(front + depth) % items.size]
                // Depth 0, 1 and 2 get top padding 0, peek and 2×peek and scale 1, 0.95 and 0.9.
                // Only the front card takes taps, and each tap moves front on by one, wrapping to
                // 0.
                Box(
                    Modifier
                        .padding(top = peek * depth)
                        .scale(1f - 0.05f * depth)
                        .then(if (depth == 0) Modifier.clickable { front = (front + 1) % items.size } else Modifier),
                ) { content(item) }
            }
        }
    }
}
