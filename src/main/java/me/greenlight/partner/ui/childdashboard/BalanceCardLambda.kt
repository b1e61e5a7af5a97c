/*
 * Previews BalanceCard with no icon, using the same sample text and amount as the icon preview.
 */
package me.greenlight.partner.ui.childdashboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import me.greenlight.partner.theming.CardType

@Preview
@Composable
fun BalanceCardContent() {
    // Passing null for icon is the only difference from the icon preview's arguments.
    BalanceCard(
        type = CardType.Flat,
        icon = null,
        title = "Spending",
        body = "Available balance",
        amount = "$0.00",
        onClick = {},
    )
}
