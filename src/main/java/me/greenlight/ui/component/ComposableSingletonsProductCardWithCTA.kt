/*
 * Supplies fixed composable lambdas that render ProductCardWithCTA samples with filled-in text,
 * the primary theme color as icon tint, 16 dp padding and no-op clicks. The ColumnScope lambdas
 * build the cards, and the other two place them inside ColorPreviewTable.Horizontal.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import me.greenlight.ui.ColorPreviewTable
import me.greenlight.ui.element.Icon
import me.greenlight.ui.token.GLUiTheme

internal object ComposableSingletonsProductCardWithCTA {

    internal val lambda1: @Composable ColumnScope.() -> Unit = {
            ProductCardWithCTA(
                icon = Icon.Card,
                iconTint = GLUiTheme.colors.primary,
                title = "Family Cash Card",
                body = "Earn up to 3% cash back with our credit card for parents",
                buttonText = "Apply now",
                modifier = Modifier.padding(16.dp),
                onClick = {},
            )
        }

    internal val lambda2: @Composable () -> Unit = {
            ColorPreviewTable.Horizontal {
                // This call compiles only because the Horizontal content block supplies the
                // ColumnScope receiver that lambda1 requires.
                lambda1()
            }
        }

    /**
     * Builds the card through Component.productCardWithCTA instead of calling ProductCardWithCTA
     * directly.
     */
    internal val lambda3: @Composable ColumnScope.() -> Unit = {
            Component.productCardWithCTA(
                icon = Icon.Celebrate,
                iconTint = GLUiTheme.colors.primary,
                title = "A common form of Lorem ipsum reads",
                body = "Lorem ipsum dolor sit amet, sed do ut et magna. Ut ad minim, ut ex ea. Dolor in eu. Non sunt in qui anim id est.",
                buttonText = "Button",
                modifier = Modifier.padding(16.dp),
                onClick = {},
            )
        }

    internal val lambda4: @Composable () -> Unit = {
            ColorPreviewTable.Horizontal {
                // Same wrapping as lambda2, applied to the Component-based card.
                lambda3()
            }
        }
}
