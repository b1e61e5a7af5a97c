/*
 * Implements UserRepository by passing each call straight to UserApi with no caching, mapping or
 * error handling. Any exception thrown by UserApi therefore reaches the caller unchanged.
 */
package me.greenlight.partner.data.repository

import javax.inject.Inject
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport
import me.greenlight.platform.core.data.user.UserApi
import me.greenlight.platform.core.data.user.UserAvatarResponse
import me.greenlight.platform.core.data.user.UserResponse

@ExcludeFromGeneratedCoverageReport
class UserRepositoryImpl @Inject constructor(
    private val userApi: UserApi,
) : UserRepository {

    override suspend fun getUser(): UserResponse = userApi.getUser()

    override suspend fun getAvatar(
        userId: Int,
    ): UserAvatarResponse {
        return userApi.getUserAvatar(userId)
    }
}
