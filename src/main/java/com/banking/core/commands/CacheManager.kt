package com.banking.core.commands

import config.UserConfigurationStore
import javax.inject.Inject
import javax.inject.Singleton

/** The session's cached data: cleared at log-out so the next user starts clean. */
@Singleton
class CacheManager @Inject constructor() {
    fun clear() {
        UserConfigurationStore.clear()
    }
}
