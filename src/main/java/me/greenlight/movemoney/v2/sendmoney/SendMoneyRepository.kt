/*
 * Wraps a money-movement API in suspend calls that return a Result instead of throwing, so any
 * Throwable from a call becomes a failure value. Three of the four calls first switch to the
 * injected dispatcher, which defaults to IO. The token fetch runs on the caller's context and
 * checks the HTTP response itself. submitTransaction builds the request body from the accounts,
 * the amount and an optional note before sending it.
 */
package me.greenlight.movemoney.v2.sendmoney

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
import me.greenlight.movemoney.v2.data.SourceDestination
import me.greenlight.movemoney.v2.data.WalletFunding

/**
 * Passing a different dispatcher changes where the three withContext calls run.
 */
class SendMoneyRepository(
    private val fundsInApi: MoveMoneyApi,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend fun fetchProcessorClientToken(): Result<String> {
        return try {
            val response = fundsInApi.getProcessorClientToken()
            if (response.isSuccessful) {
                val token = response.body()?.token
                // A successful status with a missing body, or a null, empty or whitespace token,
                // still fails, so success always carries a non-blank token.
                if (token.isNullOrBlank()) {
                    Result.failure(Exception("Couldn't fetch processor client token. Reason: response body or token is missing"))
                } else {
                    Result.success(token)
                }
            } else {
                // A non-success status gives a generic failure that keeps neither the status code
                // nor the error body.
                Result.failure(Exception("Unknown error fetching processor token"))
            }
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    suspend fun getInstantFunds(amount: BigDecimal, type: InstantFundsType): Result<InstantFundsResponse> =
        withContext(ioDispatcher) {
            try {
                // The amount is sent as its BigDecimal string, so 12.50 stays "12.50".
                val response = fundsInApi.getInstantFunds(amount = amount.toString(), type = type.type)
                Result.success(response)
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }

    suspend fun getScreenDetails(childId: String): Result<SendMoneyDTO.Detail> =
        withContext(ioDispatcher) {
            try {
                val result = fundsInApi.fetchSendMoneyInfo(childId)
                Result.success(result)
            } catch (e: Throwable) {
                Result.failure(e)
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
            try {
                // The amount is always labelled USD, and both accounts go through
                // SourceDestination.fromAccount.
                val response = fundsInApi.sendMoney(
                    request = SendMoneyDTO.SubmitRequest(
                        source = SourceDestination.fromAccount(sourceAccount),
                        destination = SourceDestination.fromAccount(destinationAccount),
                        amount = AmountDTO("USD", amount),
                        childId = childId,
                        walletFunding = walletFunding,
                        note = if (note.isNullOrBlank() && pictureUuid.isNull) {
                            null
                        } else {
                            NoteDTO(message = note, imageUuid = pictureUuid)
                        }
                    )
                )

                Result.success(response)
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
}
