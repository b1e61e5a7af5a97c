package com.banking.bankinglibrary.fingerprint

/** Where a fingerprint check stands, as FingerprintManager reports it. */
enum class FingerPrintState {
    VERIFICATION_SUCCESS,
    VERIFICATION_ERROR,
    AUTHENTICATION_ERROR,
    AUTHENTICATION_HELP,
    AUTHENTICATION_FAILED,
    AUTHENTICATION_KEY_INVALIDATED,
    SYSTEM_ERROR,
}
