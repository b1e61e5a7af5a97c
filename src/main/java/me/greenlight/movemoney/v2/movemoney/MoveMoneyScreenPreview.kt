/*
 * Builds a fixed sample of the move-money screen for previewing, without loading any data.
 * Hand-written amounts, accounts and labels go positionally to MoveMoneyContent, and every
 * callback is an empty lambda, so interactions do nothing. The amount list ends with a custom
 * entry set to zero, and Five is passed as the current choice.
 */
package me.greenlight.movemoney.v2.movemoney

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import gu.a_2

import java.math.BigDecimal

import me.greenlight.movemoney.data.AmountDTO
import me.greenlight.movemoney.data.ImageDTO
import me.greenlight.movemoney.ui.amountgrid.SelectableAmount
import me.greenlight.movemoney.v2.data.AccountDTO
import me.greenlight.ui.Screen

/**
 * Marked composable, so it can be called only from another composable or a preview host; it takes
 * no arguments, so every value it shows is fixed here.
 */
@Composable
fun MoveMoneyScreenPreview() {
    // MoveMoneyContent is passed as the trailing content lambda of Screen.
    Screen {
        // Arguments are positional, so their order must match MoveMoneyContent's parameter list;
        // the Animatable is wrapped in remember so a single instance starting at 0f survives
        // recomposition instead of being recreated each time.
        MoveMoneyContent(
            a_2.d(
                listOf(
                    SelectableAmount.Five,
                    SelectableAmount.Ten,
                    SelectableAmount.Fifteen,
                    SelectableAmount.Twenty,
                    SelectableAmount.Fifty,
                    SelectableAmount.Custom(BigDecimal.ZERO),
                ),
            ),
            SelectableAmount.Five,
            null,
            null,
            "Select balance",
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
                "Please enter $5.00 or more",
            ),
            AccountDTO.PrepaidParentAccount(
                "2",
                "Parent's Wallet",
                "PARENT_ACCOUNT",
                ImageDTO.Avatar(null, "John", "Smith"),
                "Parent's Wallet",
                AmountDTO("USD", BigDecimal(200.0)),
                "$200.00",
                "1173674",
            ),
            "Send",
            false,
            null,
            null,
            true,
            null,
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
            remember { Animatable(initialValue = 0f) },
            {},
            Modifier.fillMaxSize(),
        )
    }
}
