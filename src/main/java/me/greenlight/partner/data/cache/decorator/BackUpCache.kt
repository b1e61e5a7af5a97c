/*
 * Wraps an ExpirationCache with a plain map that keeps every saved value, so a read that gets null
 * from the wrapped cache falls back to the last saved copy. That copy is removed when it is
 * served, so the fallback answers only once per save.
 */
package me.greenlight.partner.data.cache.decorator

import me.greenlight.partner.data.cache.Cache
import me.greenlight.partner.data.cache.ExpirationCache

class BackUpCache<K, V>(private val cache: ExpirationCache<K, V>) : Cache<K, V> {
    private val registry = HashMap<K, V>()

    private fun popAndInvalidate(key: K): V? = registry[key]?.also {
        registry.remove(key)
    }

    /**
     * The backup copy is consulted only when the wrapped cache returns null, and reading it
     * consumes it.
     */
    override suspend fun get(key: K): V? = cache.get(key) ?: popAndInvalidate(key)

    override suspend fun save(key: K, newValue: V) {
        registry[key] = newValue
        cache.save(key, newValue)
    }
}
