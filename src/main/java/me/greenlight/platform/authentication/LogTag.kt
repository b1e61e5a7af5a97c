/*
 * Builds key-value pairs for log params, tagging the request URL and the auth flow version.
 */
package me.greenlight.platform.authentication

internal object LogTag {
    fun originalRequest(requestUrl: String) = "original_request" to requestUrl

    object AuthFlow {
        private const val key = "auth_flow"
        fun v1() = key to "v1"
        fun v2() = key to "v2"
    }
}
