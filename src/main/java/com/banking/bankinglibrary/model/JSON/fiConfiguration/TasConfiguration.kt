/*
 * Gson reads the log-in screen's device-risk section into private fields, which the getters expose
 * read-only. When a key is absent, its default stays: the check is disabled, the threshold is
 * zero, the error label is a fresh LocalizationLabel, and the client map is empty.
 */
package com.banking.bankinglibrary.model.JSON.fiConfiguration

import com.banking.bankinglibrary.model.JSON.LocalizationLabel
import com.google.gson.annotations.SerializedName

/** The device-risk check of the log-in screen: above [getRiskThreshold] the form is blocked. */
class TasConfiguration : FIConfiguration {
    @SerializedName("enabled")
    private var enabled: Boolean = false

    @SerializedName("riskThreshold")
    private var riskThreshold: Int = 0

    @SerializedName("displayErrorMessage")
    private var displayErrorMessage: LocalizationLabel = LocalizationLabel()

    @SerializedName("clientInfo")
    private var tasClientInfo: Map<String, String> = emptyMap()

    fun isEnabled(): Boolean = enabled
    fun getRiskThreshold(): Int = riskThreshold
    fun getDisplayErrorMessage(): LocalizationLabel = displayErrorMessage
    fun getTasClientInfoObj(): Map<String, String> = tasClientInfo
}
