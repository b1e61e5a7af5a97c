/*
 * Declares where the current token is kept; tokenInfo returns null when none is held.
 */
package me.greenlight.platform.authentication.v2

import me.greenlight.platform.foundation.authentication.TokenInfo

/**
 * Keeps the current [TokenInfo].
 */
public interface AccessTokenVault {
    public fun tokenInfo(): TokenInfo?
    public fun setTokenInfo(tokenInfo: TokenInfo)
    public fun clear()
}
