/*
 * Records, per key, when that key was last saved, reading the time from TimeUtils. The
 * CacheValidationPolicy base class compares these times with the update interval.
 */
package me.greenlight.partner.data.cache.inmemory

import me.greenlight.partner.data.cache.CacheValidationPolicy
import me.greenlight.partner.data.utils.TimeUtils

class InMemoryCacheValidationPolicy<Key>(
    updateIntervalInMillis: Long,
    timeUtils: TimeUtils = TimeUtils()
) : CacheValidationPolicy<Key>(timeUtils, updateIntervalInMillis) {

    private val lastUpdates = HashMap<Key, Long>()

    override fun getLastUpdateTime(key: Key): Long {
        // A key that was never saved reports 0, the earliest possible timestamp.
        return lastUpdates[key] ?: 0
    }

    override fun saveLastUpdateTime(key: Key) {
        lastUpdates[key] = timeUtils.currentTimeInMillis()
    }
}
