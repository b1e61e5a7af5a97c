package me.greenlight.partner.authentication

import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

/**
 * Data class model for token results.
 */
@ExcludeFromGeneratedCoverageReport
public data class TokenData(
    val accessToken: String,
    val expiresIn: Int,
    val tokenType: String,
)
