package com.banking.core.models.request

/** Asks for a one-time code sent to one phone (by its ids) or to one e-mail address. */
data class InitiateOTPRequestBody(val phoneNumber: PhoneNumberModel?, val email: EmailModel?) {
    data class PhoneNumberModel(val ids: List<IdModel>)
    data class IdModel(val id: String)
    data class EmailModel(val id: String)
}
