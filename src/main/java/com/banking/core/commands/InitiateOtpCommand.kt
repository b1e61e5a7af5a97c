/*
 * Posts the request body through BankCall and parses the JSON answer into an
 * InitiateOTPResponseModel before calling back on the main thread.
 */
package com.banking.core.commands

import com.banking.core.models.request.InitiateOTPRequestBody
import com.banking.core.models.response.ErrorResponse
import com.banking.core.models.response.InitiateOTPResponseModel
import com.google.gson.Gson

/** Has the bank send a one-time code to the contact that [request] names. */
class InitiateOtpCommand(
    private val request: InitiateOTPRequestBody,
    private val onAnswer: (InitiateOTPResponseModel?, ErrorResponse?) -> Unit,
) {
    fun execute() {
        // BankCall sets exactly one of answer and error, so the callback gets either a parsed
        // model or the bank's error.
        BankCall.enqueue(REQUEST_INITIATE_OTP, "POST", "v1/mfa/otp/initiate", request) { answer, error ->
            onAnswer(answer?.let { Gson().fromJson(it, InitiateOTPResponseModel::class.java) }, error)
        }
    }

    companion object {
        const val REQUEST_INITIATE_OTP = 1040
    }
}
