/*
 * Normalizes phone input and renders it through a digit mask. format passes the input to
 * cleanPhoneNumber, which strips every non-digit with StringUtils.stripNonNumber and then applies
 * removeLeading1, before handing the digits to the shared DigitMaskFormatter. Null or empty input
 * yields null at each step.
 */
package me.greenlight.common.utils

import me.greenlight.common.extensions.ONE
import me.greenlight.common.extensions.TEN
import me.greenlight.common.extensions.orNullIf
import me.greenlight.common.view.DigitMaskFormatter
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
object PhoneNumberUtil {
    const val PHONE_FORMAT = "(###) ###-####"
    const val PHONE_TEMPLATE = "(   )    -    "

    /**
     * One formatter, built from the mask and its blank template, is shared by every format call.
     */
    private val digitMaskFormatter = DigitMaskFormatter(PHONE_FORMAT, PHONE_TEMPLATE, false)

    fun cleanPhoneNumber(phoneNumber: String?) = phoneNumber
        .orNullIf { it.isNullOrEmpty() }
        ?.let { removeLeading1(StringUtils.stripNonNumber(it)) }

    fun format(phoneNumber: String?) = phoneNumber
        .orNullIf { it.isNullOrEmpty() }
        ?.let { digitMaskFormatter.format(cleanPhoneNumber(it)) }

    // Drops a leading "1" country code from numbers longer than ten digits.
    fun removeLeading1(phoneNumber: String?): String? = phoneNumber
        .orNullIf { it.isNullOrEmpty() }
        ?.let { stringNumber ->
            if (stringNumber.startsWith(Int.ONE.toString()) && stringNumber.length > Int.TEN) {
                stringNumber.substring(Int.ONE)
            } else {
                stringNumber
            }
        }
}
