package me.greenlight.partner.data.identity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import javax.inject.Inject
import me.greenlight.partner.data.Retriable
import me.greenlight.partner.data.RetryStrategy
import me.greenlight.partner.data.cache.Cache
import me.greenlight.partner.data.cache.decorator.BackUpCache
import me.greenlight.partner.data.cache.inmemory.InMemoryCache
import me.greenlight.partner.data.identity.models.EmptyIdentity
import me.greenlight.platform.foundation.identity.Identity
import me.greenlight.platform.foundation.identity.IdentityProvider

internal class UserIdentityProvider @Inject constructor(
    private val identityLoader: IdentityLoader
) : IdentityProvider, Retriable<Identity> {

    private val identityCache: Cache<String, Identity> =
        BackUpCache(InMemoryCache(TWO_HOURS_INTERVAL))

    override suspend fun onDataFetchedSuccessfully(data: Identity?) {
        data?.let {
            save(data)
        }
    }

    private suspend fun getCachedIdentityAndScheduleReloadIfNeeded(
    ): Identity {
        val identity = identityCache.get(IDENTITY_CACHE_KEY)
        if (identity == null) {
            reload()
            return EmptyIdentity()
        }

        return identity
    }

    /**
     * Schedule asynchronous identity reload.
     */
    private fun reload() {
        // A fresh scope on Main, not tied to the caller, so the caller returns before the load
        // finishes.
        CoroutineScope(Dispatchers.Main).launch {
            loadIdentity()
        }
    }


    /**
     * Updates `box identity` in the cache.
     */
    private suspend fun save(identity: Identity) {
        identityCache.save(IDENTITY_CACHE_KEY, identity)
    }

    override suspend fun identity(
        refresh: Boolean
    ): Identity {

        val cachedIdentity = identityCache.get(
            IDENTITY_CACHE_KEY
        )

        // Skip the fetch unless a refresh is asked for or nothing is cached.
        if (cachedIdentity != null && refresh.not()) {
            return cachedIdentity
        }

        loadIdentity()

        // If the fetch failed, the cache is still empty, so this returns EmptyIdentity and
        // schedules another background load.
        return getCachedIdentityAndScheduleReloadIfNeeded()
    }

    /**
     * Call synchronously to instantly retrieve a current [Identity] from the cache.
     *
     * Triggers an asynchronous reload of the identity if the identity is expired or new.
     *
     * Will always return empty identity on first run, and trigger a one-time reload, so that the
     * next time this method that be called, there will be a valid identity in the cache.
     */
    @Deprecated("")
    override fun provideIdentity(): Identity {
        // Blocks the calling thread only for the cache read; any reload runs on its own scope.
        return runBlocking {
            getCachedIdentityAndScheduleReloadIfNeeded()
        }
    }

    override suspend fun retryFailedAction(): Identity? {
        return identityLoader.fetchIdentity()
    }

    /**
     * Loads an [Identity], and saves it in the cache.
     */
    suspend fun loadIdentity() {
        identityLoader.fetchIdentity()?.let { identity ->
            save(identity)
        } ?: run {
            // A null fetch leaves the cache unchanged and hands retrying to RetryStrategy with
            // this provider.
            RetryStrategy(this).run()
        }
    }
}
