/*
 * Builds a preview of TransferMoneyContent, passing fixed values by position, then places it
 * inside Screen. The amount list offers five fixed SelectableAmount choices and a Custom one that
 * starts at BigDecimal.ZERO. The two Animatable values start at 0f and are held with remember, so
 * they keep their state across recomposition. All eight trailing lambdas are empty.
 */
package me.greenlight.movemoney.v3.transfer

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import java.math.BigDecimal

import kotlinx.collections.immutable.persistentListOf

import me.greenlight.movemoney.ui.amountgrid.SelectableAmount
import me.greenlight.ui.Screen

// Preview values with no-op callbacks.
internal val transferMoneyPreviewContent: @Composable () -> Unit = {
    TransferMoneyContent(
        Modifier.fillMaxSize(),
        persistentListOf(
            SelectableAmount.Five, SelectableAmount.Ten, SelectableAmount.Fifteen, SelectableAmount.Twenty,
            SelectableAmount.Fifty,
            SelectableAmount.Custom(BigDecimal.ZERO)
        ),
        null,
        null,
        null,
        "Select balance",
        null,
        null,
        "Transfer",
        true,
        false,
        null,
        true,
        null,
        persistentListOf(),
        "⏳ Funds will be available in your Parent's Wallet in 3-4 business days",
        remember { Animatable(0f) },
        remember { Animatable(0f) },
        null,
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {}
    )
}

/**
 * Transfer money preview shown inside a [Screen].
 */
internal val transferMoneyPreview: @Composable () -> Unit = {
    Screen {
        // transferMoneyPreview only adds the Screen wrapper. transferMoneyPreviewContent can also
        // be called without it.
        transferMoneyPreviewContent()
    }
}
