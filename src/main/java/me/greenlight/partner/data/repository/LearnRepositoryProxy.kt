/*
 * Serves Learn profile data from in-memory caches keyed by integer id, going to a remote source
 * only on a cache miss. Child profiles are delivered through a callback. A cache hit calls it at
 * once. A miss asks LearnSDK, and when the SDK answers, the profile is saved and delivered on the
 * main dispatcher. User profiles are fetched from the injected LearnUserProfileRepository, mapped
 * to LearnProfile and saved. Later calls for the same id are then answered from the cache for as
 * long as it holds them.
 */
package me.greenlight.partner.data.repository

import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.greenlight.learn.LearnSDK
import me.greenlight.learn.data.graphql.fragment.UserLearnProfile
import me.greenlight.learn.data.graphql.type.ProfileState
import me.greenlight.learn.data.model.CardChildProfileData
import me.greenlight.learn.data.repository.LearnUserProfileRepository
import me.greenlight.partner.data.cache.Cache
import me.greenlight.partner.data.cache.inmemory.InMemoryCache
import me.greenlight.partner.data.models.LearnProfile
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

/**
 * Default implementation of [LearnRepository].
 *
 * This proxy caches the retrieved Learn profile data and maps the user learn profile
 * to a [LearnProfile].
 */
internal class LearnRepositoryProxy @Inject constructor(
    private val learnUserProfileRepository: LearnUserProfileRepository,
) : LearnRepository {

    /**
     * Runs the cache write and callback in fetchChildProfile on the main dispatcher, whatever
     * thread the SDK callback arrives on.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    private val learnProfileCache: Cache<Int, LearnProfile> = InMemoryCache()
    internal val childProfileCache: Cache<Int, CardChildProfileData> = InMemoryCache()

    @ExcludeFromGeneratedCoverageReport
    override suspend fun fetchChildProfile(
        childId: Int,
        callback: (CardChildProfileData) -> Unit,
    ) {
        // let(callback) yields Unit, which is non-null, so the run block executes only on a miss;
        // a hit invokes the callback synchronously before this method returns.
        childProfileCache.get(childId)?.let(callback) ?: run {
            LearnSDK.loadChildProfile(childId) { childProfile ->
                coroutineScope.launch {
                    // Saving before calling back means a fetch started from inside the callback
                    // already finds this child in the cache.
                    childProfileCache.save(childId, childProfile)
                    callback(childProfile)
                }
            }
        }
    }

    @Throws(IOException::class)
    override suspend fun fetchLearnProfile(
        userId: Int,
    ): LearnProfile {
        // A cached profile is returned as is; only freshly fetched profiles are saved.
        return learnProfileCache.get(userId) ?: run {
            // Any exception from the fetch, and the IOException for a null result, leave the cache
            // untouched, so the next call for this id tries again.
            val userProfile = learnUserProfileRepository.fetchLearnProfileById(
                userId,
            ) ?: throw IOException("Error fetching user learn profile. Content is null.")

            // isEngaged is true only for ProfileState.ACTIVATED.
            LearnProfile(
                isEngaged = userProfile.state == ProfileState.ACTIVATED,
                level = userProfile.level,
                lastCompletedLesson = getLastCompletedLessonName(userProfile),
                mostRecentAwardBadgeImage = getMostRecentAwardBadgeImage(userProfile),
            ).also { learnProfileCache.save(userId, it) }
        }
    }

    /**
     * Picks the first engagement event whose __typename equals LESSON_COMPLETED_EVENT. It yields
     * null when the list is null, no event matches, or any link in the chain is null.
     */
    private fun getLastCompletedLessonName(
        learnProfile: UserLearnProfile,
    ): String? = learnProfile
        .engagementEvents
        ?.firstOrNull { it.__typename == LESSON_COMPLETED_EVENT }
        ?.onLessonCompletedEvent
        ?.lesson?.lesson?.title

    /**
     * Uses only the first award; null when awards is null or empty, or that award's onBadge is
     * null.
     */
    private fun getMostRecentAwardBadgeImage(
        learnProfile: UserLearnProfile,
    ): String? = learnProfile
        .awards
        ?.firstOrNull()
        ?.onBadge
        ?.image

    companion object {
        private const val LESSON_COMPLETED_EVENT = "LessonCompletedEvent"
    }
}
