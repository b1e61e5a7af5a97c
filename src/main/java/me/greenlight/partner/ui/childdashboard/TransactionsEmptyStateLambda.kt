/*
 * Previews TransactionsEmptyState alone, with no screen or surface around it.
 */
package me.greenlight.partner.ui.childdashboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun TransactionsEmptyStateLambda() {
    TransactionsEmptyState()
}
