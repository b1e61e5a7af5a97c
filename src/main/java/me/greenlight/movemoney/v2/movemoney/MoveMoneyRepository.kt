/*
 * Wraps the move-money API calls so each returns a Kotlin Result, turning thrown exceptions and
 * bad responses into failures instead of letting them propagate. Most calls switch to an
 * injectable IO dispatcher, but the token fetch runs on the caller's context. The submit path
 * turns two accounts into request endpoints and sends the amount in USD, with optional wallet
 * funding and an optional note.
 */
package me.greenlight.movemoney.v2.movemoney

import java.math.BigDecimal
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.greenlight.common.extensions.isNull
import me.greenlight.movemoney.data.AmountDTO
import me.greenlight.movemoney.data.MoveMoneyApi
import me.greenlight.movemoney.data.NoteDTO
import me.greenlight.movemoney.v2.data.AccountDTO
import me.greenlight.movemoney.v2.data.FulfillmentResponse
import me.greenlight.movemoney.v2.data.InstantFundsResponse
import me.greenlight.movemoney.v2.data.InstantFundsType
import me.greenlight.movemoney.v2.data.ProcessorClientTokenResponse
import me.greenlight.movemoney.v2.data.SourceDestination
import me.greenlight.movemoney.v2.data.WalletFunding

/**
 * ioDispatcher defaults to Dispatchers.IO and can be swapped, for example in tests.
 */
class MoveMoneyRepository(
    internal val fundsInApi: MoveMoneyApi,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun fetchProcessorClientToken(): Result<String> =
        runCatching {
            val response = fundsInApi.getProcessorClientToken()
            // A non-success status fails with the generic message; a success whose body is null or
            // whose token is blank fails with the missing-token message.
            if (response.isSuccessful) {
                val body: ProcessorClientTokenResponse? = response.body()
                body?.token?.takeIf { it.isNotBlank() }
                    ?: throw Exception("Couldn't fetch processor client token. Reason: response body or token is missing")
            } else {
                throw Exception("Unknown error fetching processor token")
            }
        }

    suspend fun getInstantFunds(amount: BigDecimal, type: InstantFundsType): Result<InstantFundsResponse> =
        withContext(ioDispatcher) {
            runCatching {
                // The amount goes out as its BigDecimal string, so scale is kept: 12.50 is sent as
                // "12.50", not "12.5".
                fundsInApi.getInstantFunds(amount.toString(), type.type)
            }
        }

    suspend fun getScreenDetails(
        childId: String,
        sourceRuleId: String,
        operationDirection: String
    ): Result<MoveMoneyDTO.Detail> =
        withContext(ioDispatcher) {
            runCatching {
                fundsInApi.fetchMoveMoneyInfo(childId, sourceRuleId, operationDirection)
            }
        }

    suspend fun submitTransaction(
        childId: String,
        sourceAccount: AccountDTO,
        destinationAccount: AccountDTO,
        amount: BigDecimal,
        walletFunding: WalletFunding?,
        note: String?,
        pictureUuid: String?,
    ): Result<FulfillmentResponse> =
        withContext(ioDispatcher) {
            runCatching {
                // An exception thrown while converting either account ends up in the failed Result
                // rather than escaping.
                val source = SourceDestination.fromAccount(sourceAccount)
                val destination = SourceDestination.fromAccount(destinationAccount)
                // A note is only sent when it has text or a picture attached
                val noteObj = if (!note.isNullOrBlank() || !pictureUuid.isNull) NoteDTO(
                    note,
                    pictureUuid
                ) else null
                // Currency is always fixed to USD, whatever the accounts are.
                val submitPayload = MoveMoneyDTO.SubmitRequest(
                    source,
                    destination,
                    AmountDTO("USD", amount),
                    childId,
                    walletFunding,
                    noteObj
                )
                // The API's FulfillmentResponse becomes the success value as is.
                fundsInApi.moveMoney(submitPayload)
            }
        }
}
