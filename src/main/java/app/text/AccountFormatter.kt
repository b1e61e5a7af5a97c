/*
 * Builds account labels from a name followed by a masked account number.
 */
package app.text

fun formatAccountLabel(accountName: String, accountNumber: String): String {
    return "$accountName ${maskAccountNumber(accountNumber)}"
}

fun maskAccountNumber(input: String): String {
    return try {
        // For example, "123" parses to 123, pads to "0123" and gives "*0123". Non-numeric input,
        // or input outside the Int range, returns an empty string.
        val paddedNumber = "%04d".format(input.toInt())
        val last4 = paddedNumber.substring(paddedNumber.length - 4)
        "*$last4"
    } catch (e: Exception) {
        ""
    }
}

fun String?.isNotBlank(): Boolean = !isNullOrBlank()
