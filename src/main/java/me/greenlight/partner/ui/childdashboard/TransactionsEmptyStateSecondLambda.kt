/*
 * Previews TransactionsEmptyState on its own, making the same call as
 * TransactionsEmptyStateLambda.
 */
package me.greenlight.partner.ui.childdashboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun TransactionsEmptyStateSecondLambda() {
    TransactionsEmptyState()
}
