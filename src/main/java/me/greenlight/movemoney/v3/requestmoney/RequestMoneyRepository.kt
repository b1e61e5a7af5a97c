/*
 * Exposes the request-money API calls as suspend functions that run on the injected dispatcher,
 * which defaults to IO, and return Result values. Anything thrown by the API is caught and
 * returned as a failure rather than rethrown. getScreenDetails loads the screen data, and
 * submitRequest sends a money request built from the chosen accounts.
 */
package me.greenlight.movemoney.v3.requestmoney

import java.math.BigDecimal
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.greenlight.common.extensions.isNull
import me.greenlight.movemoney.data.AmountDTO
import me.greenlight.movemoney.data.MoveMoneyApi
import me.greenlight.movemoney.data.NoteDTO

class RequestMoneyRepository(
    private val fundsInApi: MoveMoneyApi,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun getScreenDetails(): Result<RequestMoneyDTO.Detail> = withContext(ioDispatcher) {
        try {
            Result.success(fundsInApi.fetchRequestMoneyInfo())
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }

    /**
     * Only the two accounts' metadata is sent, and the amount is always labelled USD. A NoteDTO is
     * attached when the note has non-whitespace text or the pictureUuid check passes, so a note of
     * "   " with no picture sends no note.
     */
    suspend fun submitRequest(sourceAccount: RequestMoneyDTO.Item.SelectableAccount, destinationAccount: RequestMoneyDTO.Item.SelectableAccount, amount: BigDecimal, note: String?, pictureUuid: String?) = withContext(ioDispatcher) {
        try {
            Result.success(
                fundsInApi.requestMoney(
                    RequestMoneyDTO.Submit.Request(
                        sourceAccount.metadata,
                        destinationAccount.metadata,
                        AmountDTO("USD", amount),
                        if (note?.isNullOrBlank() == false || !pictureUuid.isNull) NoteDTO(note, pictureUuid) else null)
                )
            )
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }
}
