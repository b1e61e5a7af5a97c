/*
 * Log status; Gson serializes ERROR as the lowercase "error".
 */
package me.greenlight.partner.logging

import com.google.gson.annotations.SerializedName

enum class LogStatus {
    @SerializedName("error")
    ERROR
}
