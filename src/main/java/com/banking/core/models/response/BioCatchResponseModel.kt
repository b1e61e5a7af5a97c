package com.banking.core.models.response

/** The behavioural-biometrics session that was started. */
data class BioCatchResponseModel(val sessionId: String? = null)
