package com.banking.bankinglibrary.model.JSON.userConfiguration

import com.banking.bankinglibrary.model.JSON.LocalizationLabel

/** The bank's transfer settings: the message shown when a transfer is done, by language (none by default). */
class TransferConfiguration(private val successMessage: LocalizationLabel? = null) {
    fun getSuccessMessage(): LocalizationLabel = successMessage ?: LocalizationLabel()
}
