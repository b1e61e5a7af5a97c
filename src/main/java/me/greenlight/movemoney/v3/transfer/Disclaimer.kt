/*
 * Draws transfer disclaimers. The first Disclaimer takes the backend's Amount or Standard variant,
 * works out the icon, the text, an optional link and an optional amount, and hands them to the
 * second. The second tints the icon by style and shows the text with a clickable link at its end,
 * as plain clickable text, or as plain text.
 */
package me.greenlight.movemoney.v3.transfer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import me.greenlight.ui.element.Body2
import me.greenlight.ui.element.ClickableBody2
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Icon
import me.greenlight.ui.element.Title3
import me.greenlight.ui.token.GLUiTheme

/**
 * A transfer disclaimer as the backend describes it: its icon, message and, for an amount
 * disclaimer, the amount's description; a link opens through [openUrl].
 */
@Composable
fun Disclaimer(disclaimer: TransferMoneyDTO.Disclaimer, openUrl: (String) -> Unit, modifier: Modifier = Modifier) {
    // An icon name that Icon.byName doesn't match falls back to the filled info icon. For
    // Standard, the message and link text are joined by a line break, and either one is dropped
    // when null: "Fees apply" and "Learn more" become two lines ending in "Learn more".
    when (disclaimer) {
        is TransferMoneyDTO.Disclaimer.Amount -> Disclaimer(
            disclaimer.style,
            Icon.byName(disclaimer.icon) ?: Icon.InfoCircleFilled,
            disclaimer.message,
            modifier,
            onClick = disclaimer.url?.let { url -> { openUrl(url) } },
            amount = disclaimer.description,
        )
        is TransferMoneyDTO.Disclaimer.Standard -> Disclaimer(
            disclaimer.style,
            Icon.byName(disclaimer.icon) ?: Icon.InfoCircleFilled,
            listOfNotNull(disclaimer.message, disclaimer.linkText).joinToString("\n"),
            modifier,
            secondaryUnderlinedText = disclaimer.linkText,
            onClick = disclaimer.link?.let { link -> { openUrl(link) } },
        )
    }
}

/**
 * A disclaimer line in the colour of its [style] ("negative", "warning", "secondary"): [icon],
 * [text] (whose ending [secondaryUnderlinedText] is a link calling [onClick]) and an [amount].
 */
@Composable
fun Disclaimer(
    style: String,
    icon: Icon,
    text: String,
    modifier: Modifier = Modifier,
    secondaryUnderlinedText: String? = null,
    onClick: (() -> Unit)? = null,
    amount: String? = null,
) {
    val colors = GLUiTheme.colors
    // Any style other than "negative" or "warning", "secondary" included, gets the subdued tint.
    val tint: Color = when (style) {
        "negative" -> colors.onNegativeAsset
        "warning" -> colors.onWarningAsset
        else -> colors.onScreenSurfaceSubdued
    }
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.xs)) {
        icon.Sm(tint = tint)
        Column {
            // Only the underlined ending becomes the link, and only when the text ends with it. A
            // Standard disclaimer meets this whenever both its link text and its link are set; an
            // Amount disclaimer with a url makes its whole text clickable instead.
            if (secondaryUnderlinedText != null && onClick != null && text.endsWith(secondaryUnderlinedText)) {
                Element.Text.ClickableBody2(text, secondaryUnderlinedText, onClick = onClick)
            } else {
                Element.Text.Body2(text, if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            }
            amount?.let { Element.Text.Title3(it) }
        }
    }
}
