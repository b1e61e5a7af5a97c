/*
 * Holds a single shared OAuth settings instance whose signature method is HMAC-SHA1.
 */
package oauth

/** The app's OAuth 1.0 settings. */
class OAuthConfig private constructor() {
    fun getSignatureMethod(): String = "HMAC-SHA1"

    companion object {
        private val INSTANCE = OAuthConfig()

        @JvmStatic
        fun getInstance(): OAuthConfig = INSTANCE
    }
}
