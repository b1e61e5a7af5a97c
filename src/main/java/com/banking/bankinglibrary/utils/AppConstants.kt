package com.banking.bankinglibrary.utils

object AppConstants {
    /** The key under which the splash registers for the pre-login configuration answer. */
    const val LISTENER_KEY = "unsecuredConfigListener"

    /** Request type of the pre-login configuration (msg.arg2 of its answer). */
    const val REQUEST_PRE_LOGIN_CONFIG = 1001

    /** Request types of the log-in (the session's login phase while they run). */
    const val REQUEST_AUTH_TOKEN = 1025
    const val REQUEST_CLIENT_CREDENTIALS = 1028

    /** What a scheduled transfer's screen shows: its details (editable or not), or the end of an edit. */
    enum class SRTScreenMode { DETAILS, UNEDITABLE, SUCCESS, ERROR }
}
