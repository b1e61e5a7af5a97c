package com.banking.bankinglibrary.model.JSON.userConfiguration

/** A status of the user's profile that the bank reports after log-in (e.g. the password's expiry). */
class ProfileStatus(val type: ProfileStatusType? = null, val status: Status = Status()) {
    enum class ProfileStatusType { PASSWORD_EXPIRATION }

    /** [reason] e.g. EXPIRING; [details] the text shown (e.g. the date). */
    class Status(val isValid: Boolean = false, val reason: String? = null, val details: String? = null)
}
