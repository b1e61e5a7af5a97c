package com.banking.core.models.response

/**
 * An error answer of the bank's services: its message texts, its HTTP status, its error type and
 * its error code (the code an XML or JSON error body carries).
 */
data class ErrorResponse(
    val errorMessage: String? = null,
    val statusMessage: String? = null,
    val code: Int? = null,
    val errorType: String? = null,
    val errorCode: String? = null,
) {
    val message: String? get() = errorMessage ?: statusMessage

    /** The error body's code; empty when the body had none. */
    val xmlErrorCode: String get() = errorCode.orEmpty()

    val codeAsString: String? get() = code?.toString()
}
