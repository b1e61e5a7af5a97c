/*
 * Gson maps one vendor's name, and its JSON enabled flag into isEnable.
 */
package me.greenlight.platform.core.data.vendor.status

import com.google.gson.annotations.SerializedName

data class VendorStatus(
    val name: String,
    @field:SerializedName("enabled") val isEnable: Boolean
)
