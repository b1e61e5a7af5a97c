/*
 * Copies the fields that every identity shares out of a legacy User once, at construction. Null
 * legal, first and last names, phone number and family uid become empty strings.
 */
package me.greenlight.partner.data.identity.models

import androidx.compose.runtime.internal.StabilityInferred
import me.greenlight.platform.core.data.user.legacy.User
import me.greenlight.platform.foundation.identity.Identity

@StabilityInferred(parameters = 0)
abstract class BaseIdentity(
    val user: User
): Identity {
    override val id: Int = user.id
    override val firstLegalName = user.legalFirstName ?: ""
    override val firstName = user.firstName ?: ""
    override val lastName = user.lastName ?: ""
    override val phoneNumber = user.phoneNumber ?: ""
    override val familyUid: String = user.familyUid ?: ""
}
