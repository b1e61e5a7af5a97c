/*
 * Lays out the withdraw keypad screen from caller-supplied text and callbacks: a back bar, the
 * amount and the available line, the keypad and a Next button. It keeps no state, so each digit,
 * decimal point or backspace is only reported. The caller must supply a new amountText and
 * nextEnabled before the display changes.
 */
package me.greenlight.movemoney.v2.withdraw

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import me.greenlight.ui.component.Component
import me.greenlight.ui.component.Keypad
import me.greenlight.ui.component.Base
import me.greenlight.ui.element.Caption
import me.greenlight.ui.element.Display2
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Full
import me.greenlight.ui.token.GLUiTheme

/**
 * The withdraw keypad: what may be withdrawn, the amount typed so far and the keys; Next goes on
 * to the review.
 */
@Composable
internal fun KeypadScreen(
    availableText: String,
    ctaText: String,
    onBack: () -> Unit,
    onNext: () -> Unit,
    onBackspace: () -> Unit,
    amountText: String = "$0",
    onDigit: (Int) -> Unit = {},
    onDecimalPoint: () -> Unit = {},
    nextEnabled: Boolean = true,
    title: String? = null,
    modifier: Modifier = Modifier,
) {
    Column(modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        Component.TopNavBar.Back.Base(title, onBack)
        // weight(1f) gives the amount area all the height that the bar, keypad and button leave
        // over, which pushes the keypad and button to the bottom.
        Column(Modifier.weight(1f).padding(GLUiTheme.spacing.md), horizontalAlignment = Alignment.CenterHorizontally) {
            Element.Text.Display2(amountText, textAlign = TextAlign.Center)
            Element.Text.Caption(availableText, textAlign = TextAlign.Center)
        }
        Keypad(onDigit, onBackspace, onDecimalPoint = onDecimalPoint)
        // The button's enabled state comes only from nextEnabled, which defaults to true.
        Element.Button.Primary.Full(ctaText, onNext, Modifier.fillMaxWidth().padding(GLUiTheme.spacing.md), enabled = nextEnabled)
    }
}
