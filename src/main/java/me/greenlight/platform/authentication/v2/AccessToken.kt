package me.greenlight.platform.authentication.v2

import me.greenlight.platform.foundation.authentication.AccessToken

/**
 * Converts the access token to a valid "Authorization" header value.
 *
 * @return a valid "Authorization" header value
 */
internal fun AccessToken.asAuthorizationHeaderValue(): String = when (this) {
    is AccessToken.Bearer -> value
}
