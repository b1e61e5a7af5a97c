package com.banking.bankinglibrary.model.datacontainer

import com.google.gson.annotations.SerializedName

/** The bank's answer to a business user's password reset. */
class ResetResult(@SerializedName("resetSuccessful") private val resetSuccessful: Boolean = false) {
    fun isResetSuccessful(): Boolean = resetSuccessful
}

/** A one-time access code made for a business user, and how long it lasts (as the bank words it). */
class AccessCode(
    @SerializedName("otp") private val otp: String? = null,
    @SerializedName("otpAge") private val otpAge: String? = null,
) {
    fun getOtp(): String? = otp
    fun getOtpAge(): String? = otpAge
}
