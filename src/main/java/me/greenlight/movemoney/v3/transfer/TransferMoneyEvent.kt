/*
 * Defines the transfer screen's one-shot events and the toast kinds they carry. Each event is a
 * UiEvent carried in the transfer state. The screen turns it into navigation, a toast, haptics, a
 * shake animation or the end of the flow, then clears it by id.
 */
package me.greenlight.movemoney.v3.transfer

import java.math.BigDecimal
import me.greenlight.movemoney.ui.picture.PictureInfo
import me.greenlight.movemoney.v2.MoveMoneyResult
import me.greenlight.movemoney.v3.transfer.selectaccount.AccountRole
import me.greenlight.movemoney.v3.transfer.selectaccount.AccountsSection
import me.greenlight.ui.event.UiEvent
import me.greenlight.ui.util.UiMessage

/**
 * The screen maps each kind to the toaster's success, info or error message.
 */
enum class ToastType { Success, Info, Error }

/** The transfer screen's one-shot events: navigation, feedback and the flow's end. */
sealed class TransferMoneyEvent : UiEvent() {
    data class NavigateSelectAccount(
        val pageTitle: String,
        val accountRole: AccountRole,
        val accountSections: List<AccountsSection>,
    ) : TransferMoneyEvent()

    /**
     * The screen passes maximumFractionDigits on as the keypad's minAllowedAmount and
     * allowedAmount as its maxAllowedAmount.
     */
    data class NavigateToKeypad(
        val initialValue: BigDecimal,
        val maximumFractionDigits: BigDecimal,
        val minLoadLimitErrorMessage: String?,
        val pageTitle: String,
        val ctaContent: String,
        val allowedAmount: BigDecimal,
        val amountDisclaimer: TransferMoneyDTO.Disclaimer?,
    ) : TransferMoneyEvent()

    data class NavigateAddNote(val note: String?) : TransferMoneyEvent()

    data class NavigateAddPicture(val cardId: Int, val pictureInfo: PictureInfo?) : TransferMoneyEvent()

    data class ShowToast(val type: ToastType, val message: UiMessage) : TransferMoneyEvent()

    data class FinishedResult(val result: MoveMoneyResult) : TransferMoneyEvent()

    object RunHapticsFeedback : TransferMoneyEvent()

    object ErrorLabelShakeAnimation : TransferMoneyEvent()

    object WithdrawalDisclaimerShakeAnimation : TransferMoneyEvent()
}
