/*
 * Posts the authorization header and FI id to the verify endpoint through BankCall, then calls
 * exactly one Listener method on the main thread.
 */
package com.banking.core.commands

import android.content.Context
import com.banking.core.models.response.ErrorResponse
import com.banking.core.models.response.VerifyOTPResponseModel
import com.google.gson.Gson

/** Checks the one-time code that [authorizationHeader] carries for the log-in waiting for it. */
class VerifyOtpCommand(
    private val context: Context,
    private val listener: Listener,
    private val authorizationHeader: String,
    private val fiId: String,
) {
    interface Listener {
        fun onVerifyOtpResponse(response: VerifyOTPResponseModel?)
        fun onVerifyOtpError(response: ErrorResponse)
    }

    fun execute() {
        // Gson turns the map into a JSON object with the keys authorization and fiId; an answer is
        // parsed only when no error came back.
        BankCall.enqueue(REQUEST_VERIFY_OTP, "POST", "v1/mfa/otp/verify", mapOf("authorization" to authorizationHeader, "fiId" to fiId)) { answer, error ->
            if (error != null) listener.onVerifyOtpError(error)
            else listener.onVerifyOtpResponse(Gson().fromJson(answer, VerifyOTPResponseModel::class.java))
        }
    }

    companion object {
        const val REQUEST_VERIFY_OTP = 1041
    }
}
