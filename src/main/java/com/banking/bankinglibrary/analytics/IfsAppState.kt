package com.banking.bankinglibrary.analytics

/** States of the app that analytics records. */
enum class IfsAppState { MFA_NO_PHONE, MOBILE_CASH_USER_REGISTERED, MOBILE_CASH_CODE_REQUESTED, MOBILE_CASH_REQUEST_A_CODE }
