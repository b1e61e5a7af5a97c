/*
 * Constants for the identity cache's interval and key.
 */
package me.greenlight.partner.data.identity

/**
 * 2 × 60 × 60 × 1000 = 7,200,000 milliseconds, passed to InMemoryCache.
 */
internal const val TWO_HOURS_INTERVAL = 7_200_000L // 2 hour

internal const val IDENTITY_CACHE_KEY = "me.greenlight.partner.identity.UserIdentityProvider.IDENTITY_CACHE_KEY"
