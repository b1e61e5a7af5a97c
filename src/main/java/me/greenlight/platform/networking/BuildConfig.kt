/*
 * Build type fixed for this networking package, set to "release".
 */
package me.greenlight.platform.networking

internal object BuildConfig {
    const val BUILD_TYPE: String = "release"
}
