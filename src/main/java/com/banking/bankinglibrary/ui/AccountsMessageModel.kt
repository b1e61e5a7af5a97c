package com.banking.bankinglibrary.ui

import com.banking.settings.R

/** The message a list of accounts shows instead of its accounts. */
object AccountsMessageModel {
    enum class AccountsMessageType(
        private val drawableResId: Int,
        private val internalTitleResId: Int,
        private val externalTitleResId: Int?,
    ) {
        NO_ACCOUNTS_AVAILABLE(R.drawable.error_icon, R.string.no_internal_accounts_message_title, R.string.no_external_accounts_message_title),
        ACCOUNTS_UNAVAILABLE_ERROR(R.drawable.error_icon, R.string.default_error_text, null);

        fun getDrawableResourceId() = drawableResId
        fun getInternalTitleResId() = internalTitleResId
        fun getExternalTitleResId() = externalTitleResId
    }
}
