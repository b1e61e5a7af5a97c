/*
 * Wraps the move-money and Plaid APIs so that every outcome comes back as a Kotlin Result value
 * rather than a thrown exception. The Plaid token, screen-detail and submit calls switch to
 * ioDispatcher. The processor-token and instant-funds calls run on the caller's context.
 * submitTransaction builds the request from the chosen accounts, so callers pass AccountDTO values
 * and the repository picks the ids, child card and funds type. No state is shared between calls,
 * so they may be made in any order.
 */
package me.greenlight.movemoney.v2.addmoney

import java.io.IOException
import java.math.BigDecimal

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await

import me.greenlight.movemoney.data.AmountDTO
import me.greenlight.movemoney.data.MoveMoneyApi
import me.greenlight.movemoney.v2.data.AccountDTO
import me.greenlight.movemoney.v2.data.FulfillmentResponse
import me.greenlight.movemoney.v2.data.InstantFundsResponse
import me.greenlight.movemoney.v2.data.InstantFundsType
import me.greenlight.movemoney.v2.data.SourceDestination
import me.greenlight.platform.core.data.plaid.PlaidApi

/**
 * ioDispatcher defaults to Dispatchers.IO, and the caller can pass another dispatcher.
 */
class AddMoneyRepository(
    private val fundsInApi: MoveMoneyApi,
    private val plaidApi: PlaidApi,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * A failure can come from three places: the call itself throws, the wrapped response reports
     * an error, or the body has no usable token. Each case becomes an IOException carrying the
     * underlying message.
     */
    suspend fun fetchPlaidPublicToken(achAccountId: Int): Result<String> {
        val fetchResult = withContext(ioDispatcher) {
            // await suspends on the Rx single, and runCatching turns anything it throws into a
            // failed Result.
            runCatching { plaidApi.getLinkToken(achAccountId = achAccountId).await() }
        }
        if (fetchResult.isFailure) {
            return Result.failure(
                IOException("Couldn't fetch Plaid public token. Reason: ${fetchResult.exceptionOrNull()?.message}")
            )
        }
        val response = fetchResult.getOrThrow()
        if (response.isError) {
            return Result.failure(
                IOException("Couldn't fetch Plaid public token. Reason: ${response.error()?.message}")
            )
        }
        val token = response.response()?.body()?.plaidLinkToken
        // A token that is null, empty or only whitespace counts as missing.
        return if (!token.isNullOrBlank()) {
            Result.success(token)
        } else {
            Result.failure(IOException("Couldn't fetch Plaid public token. Reason: response body or token is missing"))
        }
    }

    suspend fun fetchProcessorClientToken(): Result<String> {
        // mapCatching turns the exceptions thrown below into a failed Result. A non-2xx response
        // therefore fails with the generic message, and the server's error body is not read.
        return runCatching { fundsInApi.getProcessorClientToken() }.mapCatching { response ->
            if (response.isSuccessful) {
                val token = response.body()?.token
                if (!token.isNullOrBlank()) {
                    token
                } else {
                    throw Exception("Couldn't fetch processor client token. Reason: response body or token is missing")
                }
            } else {
                throw Exception("Unknown error fetching processor token")
            }
        }
    }

    suspend fun getInstantFunds(amount: BigDecimal, type: InstantFundsType): Result<InstantFundsResponse> {
        return runCatching {
            // The amount is sent in its string form, so BigDecimal("10.50") goes out as "10.50"
            // with its scale kept.
            fundsInApi.getInstantFunds(amount.toString(), type.type)
        }
    }

    suspend fun getScreenDetails(): Result<AddMoneyDTO.Detail> = withContext(ioDispatcher) {
        try {
            Result.success(fundsInApi.fetchAddMoneyInfo())
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    /**
     * The amount is always sent as USD. The child card id and funds type are derived from the
     * source account.
     */
    suspend fun submitTransaction(
        sourceAccount: AccountDTO,
        destinationAccount: AccountDTO,
        amount: BigDecimal,
        contingencyType: String?,
        nonce: String?,
        threeDSAuthId: String?
    ): Result<FulfillmentResponse> = withContext(ioDispatcher) {
        try {
            Result.success(
                fundsInApi.addMoney(
                    AddMoneyDTO.SubmitRequest(
                        source = SourceDestination.fromAccount(sourceAccount),
                        destination = createDestinationBasedOnSource(sourceAccount, destinationAccount),
                        amount = AmountDTO(currencyCode = CURRENCY_CODE_USD, value = amount),
                        childCardId = getChildCardId(sourceAccount),
                        fundsType = sourceAccount.getFundsType(amount),
                        contingencyType = contingencyType,
                        nonce = nonce,
                        threeDSAuthId = threeDSAuthId,
                    )
                )
            )
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    private fun getChildCardId(sourceAccount: AccountDTO): String? {
        // Only a FamilyBalance source carries a child card id, so every other account type sends
        // null.
        return (sourceAccount as? AccountDTO.FamilyBalance)?.childCardId
    }

    private fun createDestinationBasedOnSource(
        sourceAccount: AccountDTO,
        destinationAccount: AccountDTO,
    ): SourceDestination {
        // For an external funding source the destination's plain id is used. Otherwise a
        // PrepaidParentAccount destination sends its legacyId. It falls back to id when legacyId
        // is null or the destination is another type.
        val id = when (sourceAccount) {
            is AccountDTO.ExternalFundingSource -> destinationAccount.id
            else -> (destinationAccount as? AccountDTO.PrepaidParentAccount)?.legacyId ?: destinationAccount.id
        }
        return SourceDestination(id, destinationAccount.name, destinationAccount.type)
    }

    companion object {
        const val CURRENCY_CODE_USD = "USD"
    }
}
