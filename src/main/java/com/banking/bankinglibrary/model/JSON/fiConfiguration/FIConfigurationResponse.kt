/*
 * Gson fills this holder from the bank's pre-login configuration answer, with one field per
 * top-level key, and a section missing from the answer stays null.
 */
package com.banking.bankinglibrary.model.JSON.fiConfiguration

import com.google.gson.annotations.SerializedName

/** The bank's answer to the pre-login configuration request. */
class FIConfigurationResponse {
    @SerializedName("fiSpecificConfiguration")
    var fiSpecificConfiguration: FISpecificConfiguration? = null

    @SerializedName("loginPageConfiguration")
    var loginPageConfiguration: LoginPageConfiguration? = null

    @SerializedName("credentialConfiguration")
    var credentialConfiguration: CredentialConfiguration? = null

    @SerializedName("tasConfiguration")
    var tasConfiguration: TasConfiguration? = null

    /**
     * Starts as a disabled demo section, so an absent key still leaves an object whose methods can
     * be called.
     */
    @SerializedName("demoConfiguration")
    var demoConfiguration: DemoConfiguration = DemoConfiguration()
}
