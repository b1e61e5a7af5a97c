/*
 * Serves family responses from a per-instance in-memory cache keyed by family id, calling the API
 * on a miss or forced refresh and saving each fetched result.
 */
package me.greenlight.partner.data.repository

import javax.inject.Inject
import me.greenlight.partner.data.api.FamilyApi
import me.greenlight.partner.data.cache.inmemory.InMemoryCache
import me.greenlight.partner.data.models.FamilyResponse
import me.greenlight.partner.data.utils.getOrThrow

internal class FamilyRepositoryImpl @Inject constructor(
    private val familyApi: FamilyApi
) : FamilyRepository {
    private val familyCache = InMemoryCache<String, FamilyResponse>()

    override suspend fun fetchFamilyMembers(familyUid: String, forceRefresh: Boolean): FamilyResponse {
        // A cache miss and a forced refresh both yield null, which falls through the elvis to the
        // network call.
        return if (!forceRefresh) {
            familyCache.get(familyUid)
        } else {
            null
        } ?: familyApi.fetchFamily(familyUid)
            .getOrThrow()
            .also { familyCache.save(familyUid, it) }
    }
}
