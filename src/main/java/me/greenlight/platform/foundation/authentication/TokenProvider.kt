/*
 * Contract for obtaining TokenInfo as a Result, declared to throw IO and interruption exceptions.
 */
package me.greenlight.platform.foundation.authentication

import java.io.IOException

public interface TokenProvider {
    @Throws(IOException::class, InterruptedException::class)
    public fun obtainToken(): Result<TokenInfo>
}
