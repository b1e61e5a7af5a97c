package me.greenlight.partner.logging

import xl.c_2

/**
 * One error report sent to the backend, with a partner id and timestamp.
 */
data class Log(
    val message: String,
    val status: LogStatus,
    val partner: String,
    @c_2("err")
    val error: ErrorInfo,
    @c_2("date")
    val timestamp: String,
)
