/*
 * Provides one fixed composable that renders a Component.Promo.Detail sample with an image
 * description, a title, a body joined from two string literals, 16 dp padding and an empty
 * trailing lambda.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsPromo {

    internal val lambda1: @Composable () -> Unit = {
        Component.Promo.Detail(
            heading = "",
            imageContentDescription = "blog post image",
            title = "Win $1,000 this Financial Literacy Month",
            body = "For every Future You story your kids watch through April 30th, " +
                "your family will be entered to win $1,000 - up to five times per child! Tap to learn more.",
            modifier = Modifier.padding(16.dp),
        ) { }
    }
}
