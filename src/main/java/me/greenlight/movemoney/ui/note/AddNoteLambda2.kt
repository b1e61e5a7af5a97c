/*
 * Places AddNoteLambda1 inside Screen by passing it as the content lambda.
 */
package me.greenlight.movemoney.ui.note

import androidx.compose.runtime.Composable

import me.greenlight.ui.Screen

private object AddNoteLambda2  {
    @Composable
    operator fun invoke() {
        Screen(
            content = { AddNoteLambda1() },
        )
    }
}
