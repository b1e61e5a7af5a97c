/*
 * Turns a child's legacy User plus an optional image URL into a Child identity, with the role
 * fixed to CHILD. Unlike the parent and approver types, email is passed through without an
 * empty-string default.
 */
package me.greenlight.partner.data.identity.models

import androidx.compose.runtime.internal.StabilityInferred
import me.greenlight.platform.core.data.user.legacy.User
import me.greenlight.platform.foundation.identity.Child
import me.greenlight.platform.foundation.identity.Gender
import me.greenlight.platform.foundation.identity.Role

@StabilityInferred(parameters = 0)
class ChildIdentity(
    childData: User,
    childImage: String?,
) : BaseIdentity(childData), Child {
    override val address = childData.address?.formattedAddress ?: ""
    /**
     * A missing card id becomes -1.
     */
    override val cardId = childData.cardId ?: -1
    override val createdAt = childData.createdAt
    override val dob = childData.dob
    override val email = childData.email
    /**
     * Gender is converted to text with toString and then parsed by Gender.fromString, so the enum
     * gets only the string form.
     */
    override val gender: Gender = Gender.fromString(childData.gender.toString())
    override val hasLoggedIn = childData.hasLoggedIn
    override val hasPassword = childData.hasPassword
    override val hisHerTheir = childData.hisHerTheir
    /**
     * The URL is whatever the caller looked up; mapUsersToChildren passes null when the map or the
     * id entry is absent.
     */
    override val imageUrl = childImage
    override val role = Role.CHILD
    override val sheHeThey = childData.heSheThey
    override val updatedAt = childData.updatedAt
    override val userName = childData.username
}
