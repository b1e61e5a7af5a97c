/*
 * Retrofit interface for a single withdrawals path: GET loads withdrawal data and POST submits a
 * fulfillment request. Both are suspend functions, so they must be called from a coroutine.
 */
package me.greenlight.movemoney.v2.withdraw.data

import me.greenlight.movemoney.v2.withdraw.WithdrawFulfillmentRequest
import me.greenlight.movemoney.v2.withdraw.WithdrawFulfillmentResponse
import me.greenlight.movemoney.v2.withdraw.WithdrawalResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface WithdrawApi {
  @GET("v1/money-movement-bff/withdrawals")
  suspend fun withdrawals(): WithdrawalResponse

  @POST("v1/money-movement-bff/withdrawals")
  suspend fun withdraw(
    @Body request: WithdrawFulfillmentRequest,
  ): WithdrawFulfillmentResponse
}
