/*
 * UI state for setup: a loading placeholder id and an optional pending deeplink.
 */
package me.greenlight.partner.ui.setup

data class SetUpState(
    val loadingTypeId: String,
    val nextDeeplink: String? = null,
)
