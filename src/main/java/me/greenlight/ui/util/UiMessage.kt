/*
 * Holds a UI message either as literal text or as a string resource id with format arguments. The
 * resource form is resolved only inside composition. Equality and hashing cover all three fields,
 * so two messages compare by content.
 */
package me.greenlight.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

class UiMessage private constructor(
    private val text: String?,
    private val textResId: Int?,
    private val formatArgs: List<Any> = emptyList()
) {
    constructor(text: String) : this(text, null)
    /**
     * The varargs are wrapped as a List so that equals compares arguments by content, not by array
     * identity.
     */
    constructor(textResId: Int, vararg formatArgs: Any) : this(
        null,
        textResId,
        formatArgs.asList()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UiMessage) return false

        if (text != other.text) return false
        if (textResId != other.textResId) return false
        if (formatArgs != other.formatArgs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        result = 31 * result + (textResId ?: 0)
        result = 31 * result + formatArgs.hashCode()
        return result
    }

    @Composable
    fun value(): String {
        // Literal text wins; otherwise the resource id is resolved with its arguments, and
        // resolution throws if the id is null.
        return text ?: stringResource(textResId!!, *formatArgs.toTypedArray())
    }
}
