/*
 * Supplies a fixed placeholder identity. Both provider methods return the same object: id 1, the
 * PARENT role and an empty string for every text field. It is marked as excluded from the
 * generated coverage report.
 */
package me.greenlight.partner.data.identity

import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport
import me.greenlight.platform.foundation.identity.IdentityProvider

@ExcludeFromGeneratedCoverageReport
internal class EmptyIdentityProvider : IdentityProvider {

    /**
     * One instance is created per provider and shared by both methods, so callers always get the
     * same object back.
     */
    private val emptyIdentity = object : me.greenlight.platform.foundation.identity.Identity {

        override val id: Int
            get() = 1
        override val familyUid: String
            get() = ""
        override val firstLegalName: String
            get() = ""
        override val firstName: String
            get() = ""
        override val lastName: String
            get() = ""
        override val phoneNumber: String
            get() = ""
        override val role: me.greenlight.platform.foundation.identity.Role
            get() = me.greenlight.platform.foundation.identity.Role.PARENT
    }

    /**
     * The refresh flag is ignored because there is nothing to reload.
     */
    override suspend fun identity(refresh: Boolean): me.greenlight.platform.foundation.identity.Identity = emptyIdentity

    override fun provideIdentity(): me.greenlight.platform.foundation.identity.Identity = emptyIdentity
}
