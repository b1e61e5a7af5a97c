package com.banking.bankinglibrary.analytics

/** Events of the app that analytics records. */
enum class IfsAppEvent { LOGOUT_FROM_ACTIONBAR, TRACK_ACCOUNT_PREFERENCES_TAP_EDIT, CALL }
