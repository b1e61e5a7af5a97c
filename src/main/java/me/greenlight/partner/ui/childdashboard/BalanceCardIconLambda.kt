/*
 * Previews BalanceCard with the card icon, using the flat card type and fixed spending text with a
 * zero amount.
 */
package me.greenlight.partner.ui.childdashboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import me.greenlight.partner.theming.CardType
import me.greenlight.ui.element.Icon

@Preview
@Composable
fun BalanceCardWithIconContent() {
    // onClick is an empty lambda, so tapping the preview does nothing.
    BalanceCard(
        type = CardType.Flat,
        icon = Icon.Card,
        title = "Spending",
        body = "Available balance",
        amount = "$0.00",
        onClick = {},
    )
}
