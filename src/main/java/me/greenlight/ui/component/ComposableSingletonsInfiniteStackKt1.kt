/*
 * Supplies one reusable composable that draws a 200 dp elevated card filled with a colour chosen
 * from an integer index. The card is given zero content padding, and the colour comes from a short
 * list of theme surface colours.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Elevated
import me.greenlight.ui.token.GLUiTheme

internal object ComposableSingletonsInfiniteStackKt {
    // Elevated card whose background cycles through the surface colours by index
    val ElevatedCard: @Composable (index: Int) -> Unit = { index ->
        Element.Card.Elevated(
            Modifier.fillMaxWidth().height(200.dp),
            PaddingValues(0.dp)
        ) {
            // The colours are read from the theme inside the card's content, so they follow
            // whichever theme is current.
            val colors = listOf(
                GLUiTheme.colors.negativeSurface,
                GLUiTheme.colors.positiveSurface,
                GLUiTheme.colors.warningSurface
            )
            // The Spacer fills the whole card because the card has no content padding. The index
            // wraps modulo the list size, so index 4 gives 4 % 3 = 1, the positive surface, and
            // index 3 wraps back to the negative one.
            Spacer(
                modifier = Modifier.background(
                    color = colors[index % colors.size]
                )
                    .fillMaxSize()
            )
        }
    }
}
