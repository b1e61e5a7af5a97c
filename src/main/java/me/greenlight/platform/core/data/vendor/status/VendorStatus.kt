package me.greenlight.platform.core.data.vendor.status

import xl.c_2

/**
 * The flag's key is "enabled", not the property name isEnable.
 */
data class VendorStatus(
    val name: String,
    @field:c_2("enabled") val isEnable: Boolean
)
