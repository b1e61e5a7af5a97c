/*
 * Hides part of an input's displayed text without changing the stored value. Each filter call
 * reads the mask length, mask character and side from LoginPageConfiguration through
 * ServiceLocator. When that configuration is absent, it falls back to 4 characters, "*" and
 * masking at the end.
 */
package com.banking.bankinglibrary.login

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

import com.banking.bankinglibrary.model.JSON.fiConfiguration.LoginPageConfiguration

import config.ServiceLocator

public class MaskedVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // Empty input returns at once, before any configuration lookup.
        if (text.isEmpty()) {
            return TransformedText(AnnotatedString(""), OffsetMapping.Identity)
        }

        val configuration = ServiceLocator.get(LoginPageConfiguration::class.java)
        // The length is capped at the text length: "123456" becomes "12****", while "12" becomes
        // "**".
        val length = (configuration?.maskCharactersLength ?: 4).coerceAtMost(text.length)

        val grp = configuration?.maskCharacter ?: "*"
        val isLeading = configuration?.isMaskLeading ?: false
        // Replace either the first or the last `length` characters with the mask
        val masking = AnnotatedString(grp.repeat(length))
        // OffsetMapping.Identity assumes the displayed text has the same length as the input,
        // which holds when maskCharacter is one character long.
        return if (isLeading) {
            // Leading mode keeps the tail, so "123456" displays as "****56".
            val postMask = AnnotatedString(text.subSequence(length, text.length).toString())
            return TransformedText(masking + postMask, OffsetMapping.Identity)
        } else {
            val preMask =
                AnnotatedString(text.subSequence(0, text.length - length).toString())
            TransformedText(preMask + masking, OffsetMapping.Identity)
        }
    }
}
