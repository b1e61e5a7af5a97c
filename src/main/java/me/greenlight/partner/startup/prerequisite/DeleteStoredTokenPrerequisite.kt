package me.greenlight.partner.startup.prerequisite

import javax.inject.Inject
import me.greenlight.platform.authentication.v2.AccessTokenVault

/**
 * Forgets the token of an earlier session, so the first request asks the host for a new one.
 */
internal class DeleteStoredTokenPrerequisite @Inject constructor(
    private val accessTokenVault: AccessTokenVault,
) : InitializationPrerequisite {
    override fun run() {
        accessTokenVault.clear()
    }
}
