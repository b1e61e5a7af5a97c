package me.greenlight.partner.logging

import xl.c_2

/**
 * ERROR is the only status used by the logger.
 */
enum class LogStatus {
    @c_2("error")
    ERROR
}
