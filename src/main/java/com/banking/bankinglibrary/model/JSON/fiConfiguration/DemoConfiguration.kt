package com.banking.bankinglibrary.model.JSON.fiConfiguration

import com.google.gson.annotations.SerializedName

/** Usernames that log in to the demo mode (retail and MUI patterns). */
class DemoConfiguration : FIConfiguration {
    @SerializedName("enabled")
    private var enabled: Boolean = false

    @SerializedName("userIdPattern")
    private var userIdPattern: String = ""

    @SerializedName("muiUserIdPattern")
    private var muiUserIdPattern: String = ""

    fun isEnabled(): Boolean = enabled
    fun getUserIdPattern(): String = userIdPattern
    fun getMuiUserIdPattern(): String = muiUserIdPattern
}
