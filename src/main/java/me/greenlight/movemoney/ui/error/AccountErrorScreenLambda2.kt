/*
 * Renders AccountErrorScreen with three empty lambdas as arguments, so none does any work.
 */
package me.greenlight.movemoney.ui.error

import androidx.compose.runtime.Composable

internal val AccountErrorScreenLambda2: @Composable () -> Unit = {
    AccountErrorScreen(
        {},
        {},
        {}
    )
}
