/*
 * Holds composable lambdas that draw fixed sample data. One lambda fills the send-money content:
 * six selectable amounts, one of them a zero custom amount, with five chosen, plus a bank account
 * and a prepaid parent account, and callbacks that do nothing. Another lambda draws a full-size
 * loading skeleton. Each of these two is also wrapped in Screen by invoking it, so editing the
 * inner sample changes both versions. The Animatable starts at 0f and is kept with remember, which
 * only works during composition, and these lambdas run there.
 */
package me.greenlight.movemoney.v2.sendmoney

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import gu.a_2
import java.math.BigDecimal
import me.greenlight.movemoney.data.AmountDTO
import me.greenlight.movemoney.data.ImageDTO
import me.greenlight.movemoney.ui.LoadingSkeleton
import me.greenlight.movemoney.ui.amountgrid.SelectableAmount
import me.greenlight.movemoney.v2.data.AccountDTO
import me.greenlight.ui.Screen

// Sample send-money content with a bank account and a parent wallet, all callbacks doing nothing
internal val sendMoneyContentPreview: @Composable () -> Unit = {
    SendMoneyContent(
        a_2.d(
            listOf(
                SelectableAmount.Five,
                SelectableAmount.Ten,
                SelectableAmount.Fifteen,
                SelectableAmount.Twenty,
                SelectableAmount.Fifty,
                SelectableAmount.Custom(BigDecimal.ZERO)
            )
        ),
        SelectableAmount.Five,
        null,
        "Select an account",
        AccountDTO.BankAccount(
            "1",
            "JPMORGAN CHASE SAVINGS",
            "BANK_ACCOUNT",
            ImageDTO.Icon("ic_bank"),
            "JPMORGAN CHASE ****0953",
            true,
            true,
            false,
            12345,
            "****0953",
            "ACTIVE",
            "Preferred account",
            AmountDTO("USD", BigDecimal(200.0)),
            AmountDTO("USD", BigDecimal(200.0)),
            AmountDTO("USD", BigDecimal(5.0)),
            "Please enter $5.00 or more"
        ),
        null,
        AccountDTO.PrepaidParentAccount(
            "2",
            "Parent's Wallet",
            "PARENT_ACCOUNT",
            ImageDTO.Avatar(null, "John", "Smith"),
            "Parent's Wallet",
            AmountDTO("USD", BigDecimal(200.0)),
            "$200.00",
            "1173674"
        ),
        "Send",
        false,
        null,
        null,
        true,
        null,
        Modifier.fillMaxSize(),
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        null,
        {},
        {},
        remember { Animatable(0f) },
        {}
    )
}

/**
 * Calls the content sample inside Screen, so the same arguments render within the screen wrapper.
 */
internal val sendMoneyScreenPreview: @Composable () -> Unit = {
    Screen { sendMoneyContentPreview() }
}

/**
 * Fills all available space, like the content sample's modifier, so both states take the same
 * area.
 */
internal val loadingSkeletonPreview: @Composable () -> Unit = {
    LoadingSkeleton(Modifier.fillMaxSize())
}

/**
 * Shows the loading state inside the same Screen wrapper as the content sample.
 */
internal val loadingScreenPreview: @Composable () -> Unit = {
    Screen { loadingSkeletonPreview() }
}
