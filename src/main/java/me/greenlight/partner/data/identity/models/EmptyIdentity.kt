/*
 * Placeholder identity needing no User: id 0, every text field empty and the role CHILD.
 */
package me.greenlight.partner.data.identity.models

import androidx.compose.runtime.internal.StabilityInferred
import me.greenlight.platform.foundation.identity.Identity
import me.greenlight.platform.foundation.identity.Role

@StabilityInferred(parameters = 1)
class EmptyIdentity: Identity {
    override val id: Int = 0
    override val familyUid: String = ""
    override val firstLegalName: String = ""
    override val firstName: String = ""
    override val lastName: String = ""
    override val phoneNumber: String = ""
    /**
     * Role has no empty value here, so CHILD is returned.
     */
    override val role: Role = Role.CHILD
}
