/*
 * Returns the cached value for a key; on a miss, or when forceRefresh is set, it runs networkCall,
 * saves the result under the key and returns it.
 */
package me.greenlight.partner.data.utils

import me.greenlight.partner.data.cache.Cache
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
internal suspend inline fun <K, T : Any> Cache<K, T>.getCachedValueOrFetchNew(
    key: K,
    forceRefresh: Boolean = false,
    networkCall: () -> T,
): T? = if (forceRefresh.not()) {
    get(key) ?: run {
        // If networkCall throws, save is never reached, so the cache keeps its old entry.
        val newValue = networkCall.invoke()
        save(key, newValue)
        newValue
    }
} else {
    val newValue = networkCall.invoke()
    save(key, newValue)
    newValue
}
