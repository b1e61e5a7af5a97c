/*
 * Loads the current user from UserRepository on the IO dispatcher and turns it into an Identity
 * through UserIdentityMapper. For a user whose role is not a child role, it first fetches a signed
 * avatar request for each child. If the repository has no user, the result is null. Any failure
 * while loading or mapping is logged and also yields null.
 */
package me.greenlight.partner.data.identity

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.greenlight.partner.data.repository.UserRepository
import me.greenlight.partner.logging.SDKLogger
import me.greenlight.platform.core.data.user.isChild

internal class IdentityLoader @Inject constructor(
    private val userRepository: UserRepository,
    private val userIdentityMapper: UserIdentityMapper,
    private val sdkLogger: SDKLogger
) {
    private suspend fun mapChildrenIdsToChildAvatar(user: me.greenlight.platform.core.data.user.legacy.User): Map<Int, String> {
        // Child users get an empty map, so the mapper finds no image for them.
        return if (user.role.isChild()) {
            emptyMap()
        } else {
            val map = HashMap<Int, String>()
            user.children.orEmpty().forEach {
                try {
                    val response = userRepository.getAvatar(it.id)
                    map[it.id] = response.signedRequest
                } catch (e: Exception) {
                    // A failed avatar lookup stores an empty string for that child, so one bad
                    // avatar does not stop the identity from loading.
                    map[it.id] = ""
                }
            }
            map
        }
    }

    suspend fun fetchIdentity(): me.greenlight.platform.foundation.identity.Identity? {
        return withContext(Dispatchers.IO) {
            try {
                val user = userRepository.getUser().user ?: return@withContext null
                userIdentityMapper.convert(user, mapChildrenIdsToChildAvatar(user))
            } catch (e: Exception) {
                sdkLogger.log(e)
                null
            }
        }
    }
}
