package com.banking.bankinglibrary.analytics

/** States of the app that analytics records. */
enum class IfsAppState { MFA_NO_PHONE }
