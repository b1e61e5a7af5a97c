package com.banking.bankinglibrary.utils

/** The places of the app where the bank's messages are shown. */
enum class MessageLocation {
    MOBILE_ACCOUNT_TOP_1,
    MOBILE_ACCOUNT_TOP_2,
    MOBILE_ACCOUNT_TOP_3,
    MOBILE_ACCOUNT_CARD,
}
