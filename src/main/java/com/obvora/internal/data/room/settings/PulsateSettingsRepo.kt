/*
 * Wraps the settings DAO so that callers always get a settings object, with every field at its
 * default when none is stored. The defaults are not written back. Blacklisting is reduced to a yes
 * or no.
 */
package com.obvora.internal.data.room.settings

class PulsateSettingsRepo(val settingsDao: PulsateSettingsDao) {
    fun getSettings(): PulsateSettingsDBO = settingsDao.getSettings() ?: PulsateSettingsDBO()
    fun saveSettings(settings: PulsateSettingsDBO) = settingsDao.saveSettings(settings)
    fun insertBlacklist(token: String) = settingsDao.insertBlacklist(PulsateBlacklistDBO(token))
    fun isBlacklisted(token: String) = settingsDao.countBlacklisted(token) > 0
}
