/*
 * Renders the Plaid verification bottom sheet's Content in a light and a dark variant, each shown
 * in a ColorPreviewTable.Vertical 600 dp tall. The two content lambdas pass the same title,
 * description and button texts, with empty onBack and onContinue. They differ only in isDarkTheme,
 * so any visual difference between the two comes from that flag alone.
 */
package me.greenlight.movemoney.v2.addmoney

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.greenlight.ui.ColorPreviewTable

// Plaid verification sheet content, light variant.
internal val plaidVerificationLightContent: @Composable ColumnScope.() -> Unit = {
  Content(
    modifier = Modifier,
    title = "Reconnect your bank account",
    description = "Your bank account is disconnected. " +
        "To increase your load limit, please verify your account. " +
        "You can use Plaid to reconnect and access your funds instantly.",
    buttonTitle = "Verify now",
    buttonMoveAheadTitle = "Add money now and verify later",
    isDarkTheme = false,
    onBack = {},
    onContinue = {},
  )
}

/**
 * Content needs a ColumnScope receiver, so the content val is typed ColumnScope.() -> Unit, and
 * ColorPreviewTable.Vertical's content parameter must accept that type.
 */
internal val plaidVerificationLightPreview: @Composable () -> Unit = {
  ColorPreviewTable.Vertical(
    modifier = Modifier
      .height(600.dp),
    content = plaidVerificationLightContent,
  )
}

// Plaid verification sheet content, dark variant.
internal val plaidVerificationDarkContent: @Composable ColumnScope.() -> Unit = {
  Content(
    modifier = Modifier,
    title = "Reconnect your bank account",
    description = "Your bank account is disconnected. " +
        "To increase your load limit, please verify your account. " +
        "You can use Plaid to reconnect and access your funds instantly.",
    buttonTitle = "Verify now",
    buttonMoveAheadTitle = "Add money now and verify later",
    isDarkTheme = true,
    onBack = {},
    onContinue = {},
  )
}

/**
 * Uses the same fixed height as the light variant, so both themes are shown at equal size.
 */
internal val plaidVerificationDarkPreview: @Composable () -> Unit = {
  ColorPreviewTable.Vertical(
    modifier = Modifier
      .height(600.dp),
    content = plaidVerificationDarkContent,
  )
}
