package com.banking.core.models.response

/**
 * An error answer of the bank's services: its message texts and its codes (a numeric one, the one
 * an XML answer carries, and a text one).
 */
data class ErrorResponse(
    val errorMessage: String? = null,
    val statusMessage: String? = null,
    val code: Int? = null,
    val xmlErrorCode: String? = null,
    val errorCode: String? = null,
) {
    val message: String? get() = errorMessage ?: statusMessage

    val codeAsString: String? get() = errorCode ?: code?.toString()
}
