/*
 * Shows the Plaid re-verification choice as a bottom sheet. PlaidVerificationBottomSheet takes the
 * sheet info from the add-money state and passes its texts and callbacks to Content inside a
 * BottomSheetFrame. Content wraps the body in a GLUiTheme whose palette matches the caller's, then
 * lays out a title, a description and two full-width buttons.
 */
package me.greenlight.movemoney.v2.addmoney

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import me.greenlight.movemoney.v2.ui.BottomSheetFrame
import me.greenlight.ui.element.Body1
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Full
import me.greenlight.ui.element.Title3
import me.greenlight.ui.token.GLUiTheme
import me.greenlight.ui.token.greenlightDarkColors
import me.greenlight.ui.token.greenlightLightColors

/**
 * The linked bank account needs verifying again: verify with Plaid now ([onVerify]), or add the
 * money now and verify later ([onSkip]). A tap outside the sheet or back calls [onDismissRequest].
 */
@Composable
internal fun PlaidVerificationBottomSheet(
    sheet: AddMoneyViewModel.BottomSheetInfo.PlaidAccountVerification,
    onVerify: () -> Unit,
    onSkip: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Only onDismissRequest goes to the frame. onSkip and onVerify reach only Content's buttons.
    BottomSheetFrame(onDismissRequest) {
        // The callbacks are renamed here: onSkip becomes onBack and onVerify becomes onContinue.
        // isDarkTheme is true only when the surrounding colours equal greenlightDarkColors(). Any
        // other palette renders light.
        Content(
            modifier = Modifier,
            title = sheet.title,
            description = sheet.message,
            buttonTitle = sheet.verifyCtaText,
            buttonMoveAheadTitle = sheet.skipCtaText,
            isDarkTheme = GLUiTheme.colors == greenlightDarkColors(),
            onBack = onSkip,
            onContinue = onVerify,
        )
    }
}

/** The sheet's body on the light or dark surface: title, description, verify and move-ahead buttons. */
@Composable
internal fun ColumnScope.Content(
    modifier: Modifier,
    title: String,
    description: String,
    buttonTitle: String,
    buttonMoveAheadTitle: String,
    isDarkTheme: Boolean,
    onBack: () -> Unit,
    onContinue: () -> Unit,
) {
    // Re-wrapping in GLUiTheme makes GLUiTheme.colors below read the palette chosen here rather
    // than the caller's.
    GLUiTheme(colors = if (isDarkTheme) greenlightDarkColors() else greenlightLightColors()) {
        // Only the top corners are rounded, with radius spacing.md. The same spacing.md sets the
        // inner padding and the gaps between children.
        Column(
            modifier.fillMaxWidth()
                .background(GLUiTheme.colors.primarySurface, RoundedCornerShape(topStart = GLUiTheme.spacing.md, topEnd = GLUiTheme.spacing.md))
                .padding(GLUiTheme.spacing.md),
            verticalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.md),
        ) {
            Element.Text.Title3(title)
            Element.Text.Body1(description)
            // The primary button runs onContinue, which the sheet wires to onVerify.
            Element.Button.Primary.Full(buttonTitle, onContinue, Modifier.fillMaxWidth())
            // The text button runs onBack, which the sheet wires to onSkip.
            Element.Button.Text.Full(buttonMoveAheadTitle, onBack, Modifier.fillMaxWidth())
        }
    }
}
