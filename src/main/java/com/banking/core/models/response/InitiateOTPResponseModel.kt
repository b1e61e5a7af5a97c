package com.banking.core.models.response

/** The bank sent a code: to which contact, and for how many seconds it is valid. */
data class InitiateOTPResponseModel(val contactActionId: String? = null, val expiresIn: Long? = null)
