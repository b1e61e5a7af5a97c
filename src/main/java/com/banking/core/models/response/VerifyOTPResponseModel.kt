package com.banking.core.models.response

/** The code was right: the client's credentials that complete the log-in. */
data class VerifyOTPResponseModel(val consumerKey: String? = null, val consumerSecret: String? = null)
