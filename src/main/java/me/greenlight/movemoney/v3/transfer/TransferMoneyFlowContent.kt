/*
 * Hosts the transfer-money navigation graph and wires the TransferMoneyScreen destination to
 * values captured at construction. Content builds a DestinationsNavHost over
 * NavGraphs.transferMoney. For the TransferMoneyScreen destination, it collects the navigator and
 * four result recipients: enter-amount, add-note, add-picture and select-account. These are passed
 * into TransferMoneyScreen, so results from those child destinations flow back to it. onFlowResult
 * and onExitFlow report the flow's outcome to the caller.
 */
package me.greenlight.movemoney.v3.transfer

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.manualcomposablecalls.composable
import com.ramcosta.composedestinations.scope.resultRecipient
import me.greenlight.movemoney.NavGraphs
import me.greenlight.movemoney.destinations.TransferMoneyAddNoteScreenDestination
import me.greenlight.movemoney.destinations.TransferMoneyAddPictureScreenDestination
import me.greenlight.movemoney.destinations.TransferMoneyEnterAmountScreenDestination
import me.greenlight.movemoney.destinations.TransferMoneyScreenDestination
import me.greenlight.movemoney.destinations.TransferMoneySelectAccountScreenDestination
import me.greenlight.movemoney.ui.addnote.AddNoteScreenResult
import me.greenlight.movemoney.ui.enteramount.EnterAmountResult
import me.greenlight.movemoney.ui.picture.AddPictureScreenResult
import me.greenlight.movemoney.v2.MoveMoneyResult
import me.greenlight.movemoney.v3.transfer.selectaccount.SelectTransferAccountResult

/**
 * targetUserId may be null. It is passed through unchanged, as are intent and both callbacks.
 */
internal class TransferMoneyFlowContent(
    private val intent: TransferIntent,
    private val targetUserId: String?,
    private val onFlowResult: (MoveMoneyResult?) -> Unit,
    private val onExitFlow: () -> Unit
) {

    @Composable
    fun Content() {
        DestinationsNavHost(navGraph = NavGraphs.transferMoney) {
            // Overrides how TransferMoneyScreenDestination is composed, so its screen receives the
            // constructor values and result recipients.
            composable(TransferMoneyScreenDestination) {
                val destinationsNavigator = this.destinationsNavigator
                // Each recipient is typed by a child destination and its result class, so
                // TransferMoneyScreen can react when that screen navigates back with a result.
                val amountResult = resultRecipient<TransferMoneyEnterAmountScreenDestination, EnterAmountResult>()
                val addNoteResult = resultRecipient<TransferMoneyAddNoteScreenDestination, AddNoteScreenResult>()
                val addPictureResult = resultRecipient<TransferMoneyAddPictureScreenDestination, AddPictureScreenResult>()
                val selectAccountsResult = resultRecipient<TransferMoneySelectAccountScreenDestination, SelectTransferAccountResult>()

                // All arguments are positional except onFlowResult. The literal null fills the
                // slot between targetUserId and the result recipients.
                TransferMoneyScreen(
                    destinationsNavigator,
                    intent,
                    targetUserId,
                    null,
                    amountResult,
                    addNoteResult,
                    addPictureResult,
                    selectAccountsResult,
                    onFlowResult = onFlowResult,
                    onExitFlow
                )

            }
        }
    }
}
