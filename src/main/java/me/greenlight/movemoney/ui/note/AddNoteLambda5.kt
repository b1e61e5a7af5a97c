/*
 * Renders AddNote with the same fixed description and empty callbacks as AddNoteLambda1, leaving
 * textCancel at its default.
 */
package me.greenlight.movemoney.ui.note

import androidx.compose.runtime.Composable

internal object AddNoteLambda5  {
    @Composable
    operator fun invoke() {
        AddNote(
            description = "Lorem ipsum" + " dolor sit amet, consectetur adipiscing elit. In eget nisl est." +
                    " Donec vel libero ultricies, pulvinar neque in",
            addNote = {},
            onCancel = {},
        )
    }
}
