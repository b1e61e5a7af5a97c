/*
 * Calls MoveMoneyApi for the transfer screen on ioDispatcher, which defaults to Dispatchers.IO,
 * and wraps each call in runCatching so any exception comes back as a failed Result.
 * getScreenDetails loads the summary for an intent and a target user; submitTransfer turns an
 * amount, two accounts, an optional funds type, a note and a picture into one
 * SubmitTransferRequest.
 */
package me.greenlight.movemoney.v3.transfer

import java.math.BigDecimal
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.greenlight.common.extensions.isNull
import me.greenlight.movemoney.data.MoveMoneyApi
import me.greenlight.movemoney.v2.data.FundsType

class TransferMoneyRepository(
    private val fundsInApi: MoveMoneyApi,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun getScreenDetails(intent: TransferIntent?, targetUserId: String?): Result<TransferMoneyDTO.SummaryResponse> {
        // A null intent sends a null value; the target user id is passed on unchanged, null
        // included.
        return withContext(ioDispatcher) { runCatching { fundsInApi.fetchTransferMoneyInfo(intent?.value, targetUserId) } }
    }

    /**
     * The amount is always sent as USD, each account's name comes from its summaryScreen title,
     * and walletFunding and contingencyType are always null.
     */
    suspend fun submitTransfer(
        amount: BigDecimal,
        sourceAccount: TransferMoneyDTO.Account,
        destinationAccount: TransferMoneyDTO.Account,
        fundsType: FundsType?,
        note: String?,
        pictureUuid: String?
    ) = withContext(ioDispatcher) {
        runCatching {
            fundsInApi.transferMoney(
                TransferMoneyDTO.SubmitTransferRequest(
                    amount = TransferMoneyDTO.SubmitTransferRequest.Amount(
                        currencyCode = "USD",
                        value = amount
                    ),
                    source = TransferMoneyDTO.SubmitTransferRequest.Account(
                        id = sourceAccount.id,
                        name = sourceAccount.summaryScreen.title,
                        type = sourceAccount.type
                    ),
                    destination = TransferMoneyDTO.SubmitTransferRequest.Account(
                        id = destinationAccount.id,
                        name = destinationAccount.summaryScreen.title,
                        type = destinationAccount.type
                    ),
                    // A note is sent only when it has text or a picture
                    note = if (note.isNullOrBlank()) {
                        // Blank or null text with a picture still sends a Note carrying that text,
                        // for example message "  " with the picture uuid; with no picture either,
                        // no note is sent.
                        if (pictureUuid.isNull) null else TransferMoneyDTO.SubmitTransferRequest.Note(
                            message = note,
                            imageUuid = pictureUuid
                        )
                    } else {
                        // The text is present here; imageUuid may still be null.
                        TransferMoneyDTO.SubmitTransferRequest.Note(
                            message = note,
                            imageUuid = pictureUuid
                        )
                    },
                    walletFunding = null,
                    contingencyType = null,
                    fundsType = fundsType
                )
            )
        }
    }

}
