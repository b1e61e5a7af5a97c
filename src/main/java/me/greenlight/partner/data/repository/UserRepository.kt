/*
 * Declares user data access: fetching a user with no arguments, and a user's avatar by integer id.
 */
package me.greenlight.partner.data.repository

import me.greenlight.platform.core.data.user.UserAvatarResponse
import me.greenlight.platform.core.data.user.UserResponse

interface UserRepository {
    suspend fun getUser(): UserResponse

    suspend fun getAvatar(
        userId: Int,
    ): UserAvatarResponse
}
