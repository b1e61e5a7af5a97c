/*
 * Fetches request-review details and submits a review decision through the move-money API, running
 * each call on the injected dispatcher and returning any thrown exception as a failed Result.
 */
package me.greenlight.movemoney.v3.requestreview

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.greenlight.movemoney.data.MoveMoneyApi

class RequestReviewRepository(
    private val fundsInApi: MoveMoneyApi,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * The dispatcher defaults to Dispatchers.IO and can be swapped, for example in tests.
     */
    suspend fun getScreenDetails(requestId: String): Result<RequestReviewDTO.Detail> = withContext(ioDispatcher) {
        runCatching { fundsInApi.getRequestReviewDetails(requestId) }
    }

    suspend fun submitRequest(
        requestId: String,
        action: RequestReviewDTO.Action,
        message: String?,
        imageUuid: String?
    ): Result<RequestReviewDTO.Submit.Response> = withContext(ioDispatcher) {
        runCatching {
            // Packs the action and the nullable message and image UUID into one request body.
            fundsInApi.submitRequestReview(requestId, RequestReviewDTO.Submit.Request(action, message, imageUuid))
        }
    }
}
