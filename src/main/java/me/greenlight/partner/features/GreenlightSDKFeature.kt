/*
 * A named on/off feature. Each subclass fixes its name, so only the enabled flag varies per
 * instance.
 */
package me.greenlight.partner.features

sealed class GreenlightSDKFeature(
    val name: String,
    val enabled: Boolean,
) {
    class ErrorLogging(enabled: Boolean) : GreenlightSDKFeature("ErrorLogging", enabled)
}
