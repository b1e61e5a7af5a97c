package com.banking.bankinglibrary.model.JSON.fiConfiguration

import com.banking.bankinglibrary.model.JSON.LocalizationLabel
import com.google.gson.annotations.SerializedName

/** The bank's rules for the user's credentials (pre-login configuration). */
class CredentialConfiguration : FIConfiguration {
    @SerializedName("password")
    var password: Password? = null

    class Password {
        @SerializedName("displayTemporaryPassword")
        var isDisplayTemporaryPassword: Boolean = false

        /** Each rule a new password must match (the whole password), with its label. */
        @SerializedName("passwordValidators")
        var passwordValidators: List<Validator>? = null
    }

    class Validator {
        @SerializedName("pattern")
        var pattern: String = ""

        @SerializedName("label")
        var label: LocalizationLabel? = null
    }
}
