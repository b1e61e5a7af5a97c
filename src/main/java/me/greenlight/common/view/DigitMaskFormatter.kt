package me.greenlight.common.view

/**
 * Lays the digits of a text into the '#' slots of [mask], e.g. "5551234567" in "(###) ###-####"
 * gives "(555) 123-4567". Other mask characters are copied as they are. Without [fillMode] the
 * result ends after the last digit; with it, the unfilled rest comes from [template].
 */
class DigitMaskFormatter(
    private val mask: String,
    private val template: String,
    private val fillMode: Boolean = false,
) {
    private var rememberedPosition = 0

    fun format(text: CharSequence?): String {
        val digits = text?.filter(Char::isDigit)?.toString().orEmpty()
        val out = StringBuilder()
        var used = 0
        var end = 0
        for ((i, c) in mask.withIndex()) {
            if (c == DIGIT) {
                if (used == digits.length) break
                out.append(digits[used++])
                end = out.length
            } else {
                out.append(c)
            }
        }
        rememberedPosition = end
        if (!fillMode) return out.substring(0, end)
        return out.substring(0, end) + template.drop(end).take(mask.length - end)
    }

    /** The cursor position after the last digit of the latest [format]. */
    fun getRememberedPosition(): Int = rememberedPosition

    /** True when every '#' slot of the mask holds a digit. */
    fun isCompleted(formatted: String): Boolean =
        formatted.length >= mask.length &&
            mask.indices.all { mask[it] != DIGIT || formatted[it].isDigit() }

    private companion object {
        const val DIGIT = '#'
    }
}
