/*
 * Declares the Retrofit endpoints of the money-movement backend, all under v1/money-movement-bff.
 * Most flows pair a GET that loads screen details with a POST to the same path that submits the
 * user's choice. Every method is a suspend function, so callers run it in a coroutine. Methods
 * returning a plain body type throw on a non-2xx status, and only getProcessorClientToken hands
 * the status back instead.
 */
package me.greenlight.movemoney.data

import me.greenlight.movemoney.v2.addmoney.AddMoneyDTO
import me.greenlight.movemoney.v2.data.FulfillmentResponse
import me.greenlight.movemoney.v2.data.InstantFundsResponse
import me.greenlight.movemoney.v2.data.ProcessorClientTokenResponse
import me.greenlight.movemoney.v2.movemoney.MoveMoneyDTO
import me.greenlight.movemoney.v2.sendmoney.SendMoneyDTO
import me.greenlight.movemoney.v3.requestmoney.RequestMoneyDTO
import me.greenlight.movemoney.v3.requestreview.RequestReviewDTO
import me.greenlight.movemoney.v3.scanqr.ScanQRCodeDTO
import me.greenlight.movemoney.v3.transfer.TransferMoneyDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MoveMoneyApi {

  /**
   * Retrofit leaves a null query value out of the URL, so child_id and source_rule_id may be
   * missing, while operation_direction is always sent.
   */
  @GET("v1/money-movement-bff/move-money")
  suspend fun fetchMoveMoneyInfo(
    @Query("child_id") childId: String?,
    @Query("source_rule_id") sourceRuleId: String?,
    @Query("operation_direction") operation: String,
  ): MoveMoneyDTO.Detail

  /**
   * Same path as fetchMoveMoneyInfo; only the HTTP method tells them apart.
   */
  @POST("v1/money-movement-bff/move-money")
  suspend fun moveMoney(
    @Body request: MoveMoneyDTO.SubmitRequest,
  ): FulfillmentResponse

  @GET("v1/money-movement-bff/scan-qr")
  suspend fun fetchScanQrInfo(): ScanQRCodeDTO.ScanQRCodeResponse

  /**
   * Retrofit URL-encodes requestId before placing it in the path segment.
   */
  @GET("v1/money-movement-bff/requests/{requestId}")
  suspend fun getRequestReviewDetails(
    @Path("requestId") requestId: String,
  ): RequestReviewDTO.Detail

  /**
   * Same path as getRequestReviewDetails, distinguished only by POST.
   */
  @POST("v1/money-movement-bff/requests/{requestId}")
  suspend fun submitRequestReview(
    @Path("requestId") requestId: String,
    @Body request: RequestReviewDTO.Submit.Request,
  ): RequestReviewDTO.Submit.Response

  /**
   * Either query may be null, and is then dropped from the request.
   */
  @GET("v1/money-movement-bff/transfer")
  suspend fun fetchTransferMoneyInfo(
    @Query("intent") intent: String?,
    @Query("target_user_id") targetUserId: String?,
  ): TransferMoneyDTO.SummaryResponse

  @POST("v1/money-movement-bff/transfer")
  suspend fun transferMoney(
    @Body request: TransferMoneyDTO.SubmitTransferRequest,
  ): TransferMoneyDTO.SubmitTransferResponse

  @POST("v1/money-movement-bff/add-money")
  suspend fun addMoney(
    @Body request: AddMoneyDTO.SubmitRequest,
  ): FulfillmentResponse

  @GET("v1/money-movement-bff/add-money")
  suspend fun fetchAddMoneyInfo(): AddMoneyDTO.Detail

  @GET("v1/money-movement-bff/send-money")
  suspend fun fetchSendMoneyInfo(
    @Query("child_id") childId: String?,
  ): SendMoneyDTO.Detail

  @POST("v1/money-movement-bff/send-money")
  suspend fun sendMoney(
    @Body request: SendMoneyDTO.SubmitRequest,
  ): FulfillmentResponse

  /**
   * Both values travel as strings, so the caller formats the amount before calling.
   */
  @GET("v1/money-movement-bff/instant-funds")
  suspend fun getInstantFunds(
    @Query("amount") amount: String,
    @Query("type") type: String,
  ): InstantFundsResponse

  @GET("v1/money-movement-bff/request-money")
  suspend fun fetchRequestMoneyInfo(): RequestMoneyDTO.Detail

  @POST("v1/money-movement-bff/request-money")
  suspend fun requestMoney(
    @Body request: RequestMoneyDTO.Submit.Request,
  ): RequestMoneyDTO.Submit.Response

  /**
   * Wrapping the body in Response means an error status returns normally rather than throwing, and
   * the body may then be null.
   */
  @GET("v1/money-movement-bff/processor-client-token")
  suspend fun getProcessorClientToken(): Response<ProcessorClientTokenResponse>

}
