package com.banking.bankinglibrary.model.JSON.fiConfiguration

import com.banking.bankinglibrary.model.JSON.LocalizationLabel
import com.google.gson.annotations.SerializedName

/** How the bank wants the pre-login and log-in screens to look and behave. */
class LoginPageConfiguration : FIConfiguration {
    @SerializedName("preLoginShowAlways")
    var preLoginShowAlways: Boolean = false

    @SerializedName("preLoginOnlyShowFirstTime")
    var preLoginOnlyShowFirstTime: Boolean = false

    /** Log-in button label by language code. */
    @SerializedName("loginButtonLabels")
    var loginButtonLabelsMap: LocalizationLabel? = null

    @SerializedName("registration")
    var registrationData: RegistrationData = RegistrationData()

    /** How the remembered username is masked: this many characters, with this character, at the start or end. */
    @SerializedName("maskCharactersLength")
    var maskCharactersLength: Int = 4

    @SerializedName("maskCharacter")
    var maskCharacter: String = "*"

    @SerializedName("maskLeading")
    var isMaskLeading: Boolean = false

    @SerializedName("userNameLabels")
    private var userNameLabels: LocalizationLabel = LocalizationLabel()

    @SerializedName("passwordLabels")
    private var passwordLabels: LocalizationLabel = LocalizationLabel()

    @SerializedName("rememberMe")
    private var rememberMeEnabled: Boolean = false

    @SerializedName("rememberMeLabels")
    private var rememberMeLabels: LocalizationLabel = LocalizationLabel()

    @SerializedName("showPassword")
    private var showPasswordEnabled: Boolean = false

    @SerializedName("forgotLogin")
    private var forgotLoginData: ForgotLoginData = ForgotLoginData()

    fun getUserNameLabelMap(): LocalizationLabel = userNameLabels
    fun getPasswordLabelsMap(): LocalizationLabel = passwordLabels
    fun isRememberMeEnabled(): Boolean = rememberMeEnabled
    fun getRememberMeLinkLabelMap(): LocalizationLabel = rememberMeLabels
    fun isShowPasswordEnabled(): Boolean = showPasswordEnabled
    fun getForgotLoginData(): ForgotLoginData = forgotLoginData

    /** The forgot-login link of the log-in page: its label and the page it opens. */
    class ForgotLoginData {
        @SerializedName("label")
        private var loginPageLinkLabel: LocalizationLabel? = null

        @SerializedName("url")
        var url: String? = null

        fun getLoginPageLinkLabel(): LocalizationLabel? = loginPageLinkLabel
    }

    class RegistrationData {
        /** The enrolment page; null when the bank offers no sign-up in the app. */
        @SerializedName("link")
        var link: String? = null
    }
}
