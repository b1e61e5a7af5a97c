package com.banking.bankinglibrary.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.banking.bankinglibrary.model.JSON.fiConfiguration.LoginPageConfiguration
import config.ServiceLocator

/**
 * The username field: a remembered username is shown masked (as the log-in page configuration
 * says) while the field keeps the real one; once the user edits the text, the text is the value.
 */
class EditTextMasking @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    private var unmasked: String? = null
    private var masked: String? = null

    fun setMaskedText(text: String?) {
        unmasked = text
        masked = text?.let { mask(it) }
        setText(masked)
    }

    fun setUnmaskedText(text: String?) {
        unmasked = null
        masked = null
        setText(text)
    }

    fun getUnmaskedText(): String? {
        val shown = text?.toString()
        return if (masked != null && shown == masked) unmasked else shown
    }

    private fun mask(text: String): String {
        val config = ServiceLocator.getConfiguration(LoginPageConfiguration::class.java) ?: LoginPageConfiguration()
        val count = minOf(config.maskCharactersLength, text.length)
        val stars = config.maskCharacter.repeat(count)
        return if (config.isMaskLeading) stars + text.drop(count) else text.dropLast(count) + stars
    }
}
