package me.greenlight.partner.data.cache

import me.greenlight.partner.data.utils.TimeUtils

/**
 * A key-value store that the repositories read before going to the network.
 */
interface Cache<K, V> {
    suspend fun get(key: K): V?

    suspend fun save(key: K, newValue: V)
}

/**
 * A cache whose entries expire: [get] returns a value only while [cacheValidationPolicy] holds it
 * valid, and drops it otherwise.
 */
abstract class ExpirationCache<K, V>(
    private val cacheValidationPolicy: CacheValidationPolicy<K>,
) : Cache<K, V> {

    protected abstract suspend fun internalGet(key: K): V?

    protected abstract suspend fun internalSet(key: K, data: V)

    abstract suspend fun invalidate(key: K)

    override suspend fun get(key: K): V? =
        if (cacheValidationPolicy.isValid(key)) {
            internalGet(key)
        } else {
            invalidate(key)
            null
        }

    override suspend fun save(key: K, newValue: V) {
        internalSet(key, newValue)
        cacheValidationPolicy.saveLastUpdateTime(key)
    }
}

/**
 * An entry is valid for [updateIntervalInMillis] after its last update.
 */
abstract class CacheValidationPolicy<K>(
    protected val timeUtils: TimeUtils,
    private val updateIntervalInMillis: Long,
) {
    abstract fun getLastUpdateTime(key: K): Long

    abstract fun saveLastUpdateTime(key: K)

    fun isValid(key: K): Boolean =
        timeUtils.currentTimeInMillis() - getLastUpdateTime(key) < updateIntervalInMillis
}
