/*
 * Places AddNoteLambda5 inside Screen, the same wrapping that AddNoteLambda2 applies to
 * AddNoteLambda1.
 */
package me.greenlight.movemoney.ui.note

import androidx.compose.runtime.Composable

import me.greenlight.ui.Screen

private object AddNoteLambda6  {
    @Composable
    operator fun invoke() {
        Screen(
            content = { AddNoteLambda5() }
        )
    }
}
