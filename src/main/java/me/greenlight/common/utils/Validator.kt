/*
 * Validates form input: email, date-of-birth age, password, phone and ZIP code. Each check returns
 * false for null or empty input before doing any other work. Date parse failures are caught and
 * reported as false rather than thrown. The phone check reuses StringUtils.stripNonNumber, so
 * spaces and punctuation do not count toward its length.
 */
package me.greenlight.common.utils

import android.text.TextUtils
import android.util.Patterns
import java.util.regex.Pattern

import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException
import org.threeten.bp.temporal.ChronoUnit

@ExcludeFromGeneratedCoverageReport
object Validator {
    /**
     * Requires at least eight characters including one ASCII letter and one digit in any position,
     * and matches() must cover the whole input.
     */
    private val passwordPattern = Pattern.compile("^.*(?=.{8,})(?=.*[a-zA-Z])(?=.*[0-9]).*\$")
    private const val dateFormatPattern = "MM/dd/yyyy"

    @JvmStatic
    fun isValidEmail(email: CharSequence?): Boolean {
        return if (email.isNullOrEmpty()) {
            false
        } else {
            email.contains("@") && Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }
    }

    fun hasAgeRequirement(charSequence: CharSequence?, minimumAge: Int): Boolean {
        return if (charSequence.isNullOrEmpty()) {
            false
        } else {
            try {
                // Input must follow the month/day/four-digit-year pattern, or parsing throws and
                // the check returns false.
                val dateOfBirth: LocalDate = LocalDate.from(
                    LocalDate.parse(
                        charSequence,
                        DateTimeFormatter.ofPattern(dateFormatPattern)
                    )
                )
                // Only completed years count, so someone whose birthday falls tomorrow is still
                // one year short of the age it will bring.
                dateOfBirth.until(LocalDate.now(), ChronoUnit.YEARS) >= minimumAge
            } catch (exception: DateTimeParseException) {
                false
            }
        }
    }

    fun isValidPassword(charSequence: CharSequence?): Boolean {
        return if (charSequence.isNullOrEmpty()) {
            false
        } else {
            passwordPattern.matcher(charSequence).matches()
        }
    }

    fun isValidPhone(phoneNumber: String?): Boolean {
        return if (phoneNumber.isNullOrEmpty()) {
            false
        } else {
            val digitOnly: String = StringUtils.stripNonNumber(phoneNumber).orEmpty()
            when {
                digitOnly.isEmpty() || TextUtils.isEmpty(digitOnly) -> false
                // With an extension marker, only the digits before the first "x" count:
                // "555-123-4567x89" yields "5551234567", which has ten digits and passes.
                phoneNumber.contains("x") ->
                    StringUtils.stripNonNumber(phoneNumber.split("x".toRegex())[0]).orEmpty().length >= 10
                else -> digitOnly.length >= 10
            }
        }
    }

    fun isValidZipCode(zipcode: String?): Boolean {
        return if (zipcode.isNullOrEmpty()) {
            false
        } else {
            val fiveDigitZipcodeLength = 5
            val fiveDigitWithDashZipcodeLength = 9
            // Only the dash-free length is checked, so "12345" and "12345-6789" both pass with 5
            // and 9 characters.
            val zipcodeLength = zipcode.replace("-", "").length
            zipcodeLength == fiveDigitZipcodeLength || zipcodeLength == fiveDigitWithDashZipcodeLength
        }
    }
}
