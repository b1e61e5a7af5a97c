package com.banking.bankinglibrary.utils

/** An access code as it is read out at a cash machine: its digits in groups of three. */
object AccessCodeFormatter {
    @JvmStatic
    fun format(accessCode: String): String = accessCode.chunked(3).joinToString(" ")
}
