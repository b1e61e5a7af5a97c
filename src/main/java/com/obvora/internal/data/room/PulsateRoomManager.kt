/*
 * Gives the network layer access to the settings store. Settings come as a deferred Single;
 * blacklist checks and inserts are direct, blocking calls on the caller's thread.
 */
package com.obvora.internal.data.room

import com.obvora.internal.data.room.settings.PulsateSettingsDBO
import com.obvora.internal.data.room.settings.PulsateSettingsRepo
import io.reactivex.rxjava3.core.Single

/**
 * Reads from the local database for the network layer.
 */
class PulsateRoomManager(private val settingsRepo: PulsateSettingsRepo) {

    /**
     * fromCallable delays the database read until subscription. The repo substitutes defaults when
     * no row exists, so the Single never emits null.
     */
    fun getPulsateSettings(): Single<PulsateSettingsDBO> = Single.fromCallable { settingsRepo.getSettings() }

    fun isAccessTokenBlacklisted(applicationAccessToken: String): Boolean = settingsRepo.isBlacklisted(applicationAccessToken)

    fun insertBlacklist(applicationAccessToken: String) = settingsRepo.insertBlacklist(applicationAccessToken)
}
