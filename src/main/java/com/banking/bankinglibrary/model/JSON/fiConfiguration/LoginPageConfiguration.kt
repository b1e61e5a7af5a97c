package com.banking.bankinglibrary.model.JSON.fiConfiguration

import com.google.gson.annotations.SerializedName

/** How the bank wants the pre-login and log-in screens to look and behave. */
class LoginPageConfiguration {
    @SerializedName("preLoginShowAlways")
    var preLoginShowAlways: Boolean = false

    @SerializedName("preLoginOnlyShowFirstTime")
    var preLoginOnlyShowFirstTime: Boolean = false

    /** Log-in button label by language code. */
    @SerializedName("loginButtonLabels")
    var loginButtonLabelsMap: Map<String, String>? = null

    @SerializedName("registration")
    var registrationData: RegistrationData = RegistrationData()

    /** How the remembered username is masked: this many characters, with this character, at the start or end. */
    @SerializedName("maskCharactersLength")
    var maskCharactersLength: Int = 4

    @SerializedName("maskCharacter")
    var maskCharacter: String = "*"

    @SerializedName("maskLeading")
    var isMaskLeading: Boolean = false

    class RegistrationData {
        /** The enrolment page; null when the bank offers no sign-up in the app. */
        @SerializedName("link")
        var link: String? = null
    }
}
