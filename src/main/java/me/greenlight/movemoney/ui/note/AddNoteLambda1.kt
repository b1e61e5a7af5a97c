/*
 * Renders AddNote with a fixed description built from three joined strings and empty addNote and
 * onCancel lambdas, so neither action does anything.
 */
package me.greenlight.movemoney.ui.note

import androidx.compose.runtime.Composable

internal object AddNoteLambda1  {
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
