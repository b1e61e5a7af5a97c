/*
 * Wraps a legacy User as a parent identity that also carries that user's approvers and children.
 * Both lists are built from the same image map, and approvers pass it on to their own children.
 */
package me.greenlight.partner.data.identity.models

import androidx.compose.runtime.internal.StabilityInferred
import me.greenlight.platform.core.data.user.legacy.User
import me.greenlight.platform.foundation.identity.Child
import me.greenlight.platform.foundation.identity.Identity
import me.greenlight.platform.foundation.identity.Parent
import me.greenlight.platform.foundation.identity.Role

@StabilityInferred(parameters = 0)
class ParentIdentity(
   user: User,
   childrenImages: Map<Int, String?>?
) : BaseIdentity(user), Parent {
    /**
     * Approvers use the parent's image map, so their children's images resolve by the same child
     * ids.
     */
    override val approvers: List<Identity> = user.approvers.mapUsersToApprovers(childrenImages)
    override val children: List<Child> = user.children.mapUsersToChildren(childrenImages)
    override val dob = user.dob
    override val email = user.email ?: ""
    override val nameForKids = user.nameForKids
    override val parentalUnitName = user.parentalUnitName
    override val preferredName = user.preferredName ?: ""
    override val role = Role.PARENT
    override val walletId = user.walletId ?: -1
}
