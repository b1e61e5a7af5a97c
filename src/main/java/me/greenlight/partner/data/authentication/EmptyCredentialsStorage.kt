package me.greenlight.partner.data.authentication

import me.greenlight.platform.arch.auth.credentials.Credentials
import me.greenlight.platform.arch.auth.credentials.CredentialsStorage
import me.greenlight.platform.arch.auth.credentials.LogoutReason

/**
 * The SDK keeps no user credentials: the host hands it tokens (PartnerTokenProvider), so there is
 * nothing to update or clear.
 */
class EmptyCredentialsStorage : CredentialsStorage {
    override fun credentials(): Credentials = Credentials(
        username = null,
        phoneNumber = null,
        accessToken = null,
        jwtToken = null,
        password = null,
        verifiedPhone = null,
        role = null,
        pushToken = null,
        email = null,
        dateOfBirth = null,
        userId = null,
        isGuestUser = null,
    )

    override fun update(block: (Credentials) -> Credentials) = Unit

    override fun clear(reason: LogoutReason) = Unit
}
