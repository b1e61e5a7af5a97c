/*
 * Previews TransactionsEmptyState wrapped in the library's Screen container.
 */
package me.greenlight.partner.ui.childdashboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import me.greenlight.ui.Screen

@Preview
@Composable
fun ScreenLambda() {
    Screen {
        TransactionsEmptyState()
    }
}
