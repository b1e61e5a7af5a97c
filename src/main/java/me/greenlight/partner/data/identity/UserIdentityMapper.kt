/*
 * Picks the Identity model for a user by parsing its role from the role's string form. Parents and
 * approvers receive the whole child-image map. A child receives only the entry stored under its
 * own id. Any other role maps to EmptyIdentity.
 */
package me.greenlight.partner.data.identity

import javax.inject.Inject
import me.greenlight.partner.data.identity.models.ApproverIdentity
import me.greenlight.partner.data.identity.models.ChildIdentity
import me.greenlight.partner.data.identity.models.EmptyIdentity
import me.greenlight.partner.data.identity.models.ParentIdentity
import me.greenlight.platform.core.data.user.legacy.User
import me.greenlight.platform.foundation.identity.Identity
import me.greenlight.platform.foundation.identity.Role

class UserIdentityMapper @Inject constructor() {
    fun convert(
        user: User,
        childrenImages: Map<Int, String>
    ): Identity {
        val role = Role.fromString(user.role.toString())
        return when (role) {
            Role.PARENT -> ParentIdentity(
                user = user,
                childrenImages = childrenImages
            )
            Role.APPROVER -> ApproverIdentity(
                user = user,
                childrenImages = childrenImages
            )
            Role.CHILD -> ChildIdentity(
                childData = user,
                childImage = childrenImages[user.id]
            )
            else -> EmptyIdentity()
        }
    }
}
