/*
 * Models each state of the money-transfer page as one sealed hierarchy, so a renderer can branch
 * over every case: Loading, Error, Ineligible and Loaded. Every state carries the page title and
 * an optional pending event, so a title and a one-shot event exist whatever the state is. Loaded
 * holds everything the form shows in one immutable snapshot. That covers the amounts, both account
 * choices with their pickers' titles, sections and errors, the note, the picture, the keypad and
 * disclaimer texts, and an optional dialog.
 */
package me.greenlight.movemoney.v3.transfer

import java.math.BigDecimal
import kotlinx.collections.immutable.ImmutableList
import me.greenlight.movemoney.ui.amountgrid.SelectableAmount
import me.greenlight.movemoney.ui.picture.PictureInfo
import me.greenlight.ui.util.UiMessage

/** What the transfer screen shows; [event] is the one-shot event waiting to be handled. */
sealed class TransferMoneyState {
    abstract val pageTitle: String
    /**
     * Null means no event is waiting to be handled.
     */
    abstract val event: TransferMoneyEvent?

    data class Loading(override val pageTitle: String, override val event: TransferMoneyEvent?) : TransferMoneyState()

    data class Error(override val pageTitle: String, override val event: TransferMoneyEvent?) : TransferMoneyState()

    /**
     * Carries the texts of the ineligible screen; the phone number is a field of its own, apart
     * from body.
     */
    data class Ineligible(
        override val pageTitle: String,
        override val event: TransferMoneyEvent?,
        val title: String,
        val subtitle: String,
        val body: String,
        val highlightedPhoneNumber: String,
        val cta: String,
    ) : TransferMoneyState()

    /**
     * The selected amount, both selected accounts and the dialog are nullable, where null means
     * nothing is chosen yet or no dialog is shown. Each end of the transfer has its own selectable
     * flag and error message, so the source and the destination can be locked or flagged
     * separately.
     */
    data class Loaded(
        override val pageTitle: String,
        override val event: TransferMoneyEvent?,
        val cannedAmounts: ImmutableList<SelectableAmount>,
        val selectedAmount: SelectableAmount?,
        val selectedSourceAccount: TransferMoneyDTO.Account?,
        val sourceAccountSelectable: Boolean,
        val sourceAccountPageTitle: String,
        val sourceAccountError: UiMessage?,
        val selectedDestinationAccount: TransferMoneyDTO.Account?,
        val destinationAccountSelectable: Boolean,
        val destinationAccountPageTitle: String,
        val destinationAccountError: UiMessage?,
        val transferLabel: String,
        val note: String?,
        val pictureInfo: PictureInfo?,
        val ctaLabelText: String,
        val ctaLabelEnabled: Boolean,
        val isProcessing: Boolean,
        val sourceAccountSections: ImmutableList<TransferMoneyDTO.Section>,
        val destinationAccountSections: ImmutableList<TransferMoneyDTO.Section>,
        val addNotePageTitle: String,
        val keypadPageTitle: String,
        val keypadCtaText: String,
        val keypadAllowedAmount: BigDecimal,
        val disclaimerTextInstantLoad: String,
        val disclaimerTextGoodFundsLoad: String,
        val disclaimerTextWithdrawal: String,
        val dialog: AmountNotSelectedDialog?,
        val disclaimers: ImmutableList<TransferMoneyDTO.Disclaimer>,
        val showAddPicture: Boolean,
        val footerDisclaimerText: String?,
    ) : TransferMoneyState()

    /** Shown when the transfer button is pressed before an amount is chosen. */
    data class AmountNotSelectedDialog(
        val title: UiMessage,
        val message: UiMessage,
        val buttonText: UiMessage,
    )
}
