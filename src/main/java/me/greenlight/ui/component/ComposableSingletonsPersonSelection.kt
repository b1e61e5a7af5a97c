/*
 * Holds fixed composable lambdas with sample PersonTab content: an empty one, an icon tab labeled
 * Family, and an avatar tab built from a first and last name; each click handler does nothing.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

import me.greenlight.ui.element.Icon

internal object ComposableSingletonsPersonSelection {

    /**
     * Renders nothing when invoked.
     */
    internal val lambda1: @Composable () -> Unit = {}

    internal val lambda2: @Composable () -> Unit = {
            PersonTab(
                tab = PersonSelection.Tab.Icon("Family", Icon.Family),
                onClick = {},
            )
        }

    internal val lambda3: @Composable () -> Unit = {
            PersonTab(
                tab = PersonSelection.Tab.Avatar(
                    id = "Title",
                    url = null,
                    firstName = "John",
                    lastName = "Doe",
                ),
                onClick = {},
            )
        }
}
