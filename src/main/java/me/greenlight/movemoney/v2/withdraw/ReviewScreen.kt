/*
 * Lays out the withdrawal review and the destination row that other withdraw screens also use.
 * ReviewScreen is a full-size column with three parts: a back bar; a weighted middle holding the
 * amount, the sender slot, the destination heading and the destination slot; and a bottom part
 * with the disclaimer and the submit button. Sender and destination are composable slots, so the
 * caller chooses what fills them.
 */
package me.greenlight.movemoney.v2.withdraw

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import me.greenlight.movemoney.ui.AccountInfo
import me.greenlight.movemoney.v2.withdraw.data.Account
import me.greenlight.ui.component.Base
import me.greenlight.ui.component.Component
import me.greenlight.ui.element.Caption
import me.greenlight.ui.element.Display2
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Full
import me.greenlight.ui.element.Title5
import me.greenlight.ui.token.GLUiTheme

/** The review: who sends, where it goes, the disclaimer and the button that submits. */
@Composable
internal fun ReviewScreen(
    sender: @Composable () -> Unit,
    destination: @Composable () -> Unit,
    ctaText: String,
    disclaimer: String,
    destinationTitle: String,
    onCtaClicked: () -> Unit,
    loading: Boolean,
    amountText: String = "",
    onBack: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    Column(modifier.fillMaxSize()) {
        // The bar gets a null title. onBack defaults to an empty lambda, so a caller that leaves
        // it out gets a back button that does nothing.
        Component.TopNavBar.Back.Base(null, onBack)
        // weight(1f) gives this part all the height the bar and the bottom part leave, which keeps
        // the disclaimer and button at the bottom.
        Column(Modifier.weight(1f).padding(GLUiTheme.spacing.md), verticalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.md)) {
            Element.Text.Display2(amountText)
            sender()
            Element.Text.Title5(destinationTitle)
            destination()
        }
        Column(Modifier.padding(GLUiTheme.spacing.md)) {
            Element.Text.Caption(disclaimer)
            // While loading is true the button is told it is loading; the caller sets this during
            // a withdrawal.
            Element.Button.Primary.Full(ctaText, onCtaClicked, Modifier.fillMaxWidth(), loading = loading)
        }
    }
}

/** The bank account the money goes to; [onClick], when given, opens what may be done with it. */
@Composable
internal fun SelectedDestination(account: Account.Destination, modifier: Modifier = Modifier, onClick: (() -> Unit)? = null) {
    // The third argument is availableAmountTitle, the same text the keypad shows as its available
    // line.
    AccountInfo(account.image, account.name, account.availableAmountTitle, onClick, modifier)
}
