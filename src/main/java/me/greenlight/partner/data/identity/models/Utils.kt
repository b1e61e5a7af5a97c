/*
 * Extension helpers turn a nullable list of Users into identity lists, giving an empty list when
 * the receiver is null.
 */
package me.greenlight.partner.data.identity.models

import me.greenlight.platform.core.data.user.legacy.User
import me.greenlight.platform.foundation.identity.Approver
import me.greenlight.platform.foundation.identity.Child

fun List<User>?.mapUsersToApprovers(childrenImages: Map<Int, String?>?): List<Approver> {
    return this?.map { approver ->
        ApproverIdentity(approver, childrenImages)
    } ?: listOf()
}

fun List<User>?.mapUsersToChildren(
    childrenImages: Map<Int, String?>?
): List<Child> {
    // Each child's image is looked up by its id; a null map gives every child a null image.
    return this?.map { child ->
        ChildIdentity(child, childrenImages?.get(child.id))
    } ?: listOf()
}
