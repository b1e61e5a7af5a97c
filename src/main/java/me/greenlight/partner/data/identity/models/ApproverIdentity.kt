/*
 * Wraps a legacy User as an approver identity. The shared fields come from BaseIdentity, and each
 * child is built through mapUsersToChildren with the same image map, keyed by child id.
 */
package me.greenlight.partner.data.identity.models

import androidx.compose.runtime.internal.StabilityInferred
import me.greenlight.platform.core.data.user.legacy.User
import me.greenlight.platform.foundation.identity.Approver
import me.greenlight.platform.foundation.identity.Role

@StabilityInferred(parameters = 0)
class ApproverIdentity(
    user: User,
    childrenImages: Map<Int, String?>?,
) : BaseIdentity(user), Approver {
    override val children = user.children.mapUsersToChildren(childrenImages)
    override val dob = user.dob
    override val email = user.email ?: ""
    override val nameForKids = user.nameForKids
    override val parentalUnitName = user.parentalUnitName
    override val preferredName = user.preferredName ?: ""
    override val role = Role.APPROVER
    /**
     * A missing wallet id becomes -1 rather than null.
     */
    override val walletId = user.walletId ?: -1
}
