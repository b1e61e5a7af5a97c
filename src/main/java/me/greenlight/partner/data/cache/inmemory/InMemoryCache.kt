/*
 * Keeps cached values in a HashMap and hands the expiry decisions to an
 * InMemoryCacheValidationPolicy passed to the ExpirationCache superclass. The three overrides are
 * the storage hooks that superclass works through.
 */
package me.greenlight.partner.data.cache.inmemory

import me.greenlight.partner.data.cache.ExpirationCache
import me.greenlight.partner.data.utils.TimeUtils

class InMemoryCache<K, T> : ExpirationCache<K, T> {

    private val dataMap = HashMap<K, T>()

    /**
     * The default interval of 300000 ms is five minutes.
     */
    constructor(updateIntervalInMillis: Long = 300000L) : super(
        cacheValidationPolicy = InMemoryCacheValidationPolicy(updateIntervalInMillis)
    )

    /**
     * Uses the same five-minute interval but takes the given TimeUtils, so the clock behind the
     * expiry checks can be replaced.
     */
    constructor(timeUtils: TimeUtils) : super(
        cacheValidationPolicy = InMemoryCacheValidationPolicy(
            updateIntervalInMillis = 300000L,
            timeUtils = timeUtils
        )
    )

    override suspend fun internalGet(key: K): T? = dataMap[key]

    override suspend fun internalSet(key: K, data: T) {
        dataMap[key] = data
    }

    /**
     * Removes only the stored value. The last-update time kept by the validation policy stays in
     * place.
     */
    override suspend fun invalidate(key: K) {
        dataMap.remove(key)
    }
}
