/*
 * Defines the settings row and the token blacklist table, the Room contract for both, and a
 * hand-written implementation that runs the same SQL through the database's writable handle.
 * Settings live in a single row with id 1. Saving replaces that row whole, so a caller must pass
 * every field, not only the changed ones. A blacklist insert replaces any row with the same token,
 * so inserting a token twice leaves one row, and countBlacklisted returns 0 or 1.
 */
package com.obvora.internal.data.room.settings

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import com.obvora.internal.data.room.PulsateAppDatabase_Impl
import com.obvora.internal.data.room.user.col

/** The SDK's settings: the server to use (empty: the built-in one), the app's credentials. */
@Entity(tableName = "settings")
data class PulsateSettingsDBO(
    @PrimaryKey val id: Int = 1,
    private val serverUrl: String = "",
    val appId: String = "",
    val apiKey: String = "",
    val locationUpdatesEnabled: Boolean = false
) {
    /**
     * serverUrl is private, so this getter is the only way to read it. saveSettings uses it to
     * write the column.
     */
    fun getServerUrl(): String = serverUrl
}

/** An API token the backend has retired (410 "Application Unavailable"). */
@Entity(tableName = "blacklist")
data class PulsateBlacklistDBO(@PrimaryKey val token: String)

@Dao
interface PulsateSettingsDao {
    /**
     * Reads only the row with id 1. A row saved under any other id is stored but never returned.
     */
    @Query("SELECT * FROM settings WHERE id = 1")
    fun getSettings(): PulsateSettingsDBO?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveSettings(settings: PulsateSettingsDBO)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBlacklist(blacklist: PulsateBlacklistDBO)

    /**
     * The token is the primary key, so the count is 0 or 1.
     */
    @Query("SELECT COUNT(*) FROM blacklist WHERE token = :token")
    fun countBlacklisted(token: String): Int
}

class PulsateSettingsDao_Impl(private val database: PulsateAppDatabase_Impl) : PulsateSettingsDao {
    /**
     * Returns null when no row exists. The locationUpdatesEnabled column is turned back into a
     * Boolean by comparing it with zero.
     */
    override fun getSettings(): PulsateSettingsDBO? =
        database.db().query("SELECT * FROM settings WHERE id = 1").use { c ->
            if (!c.moveToFirst()) null else PulsateSettingsDBO(
                c.getInt(c.col("id")), c.getString(c.col("serverUrl")), c.getString(c.col("appId")),
                c.getString(c.col("apiKey")), c.getInt(c.col("locationUpdatesEnabled")) != 0
            )
        }

    override fun saveSettings(settings: PulsateSettingsDBO) {
        // CONFLICT_REPLACE removes the row that has the same id and inserts the new one, matching
        // the REPLACE strategy declared on the interface.
        database.db().insert("settings", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
            put("id", settings.id); put("serverUrl", settings.getServerUrl()); put("appId", settings.appId)
            // The Boolean goes into the INTEGER column as 1 or 0, which getSettings reads back
            // with != 0.
            put("apiKey", settings.apiKey); put("locationUpdatesEnabled", settings.locationUpdatesEnabled)
        })
    }

    override fun insertBlacklist(blacklist: PulsateBlacklistDBO) {
        database.db().insert("blacklist", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply { put("token", blacklist.token) })
    }

    /**
     * The token is bound as an argument rather than written into the SQL text. COUNT(*) always
     * yields one row, so the 0 fallback covers only an empty cursor.
     */
    override fun countBlacklisted(token: String): Int =
        database.db().query("SELECT COUNT(*) FROM blacklist WHERE token = ?", arrayOf(token)).use { c ->
            if (c.moveToFirst()) c.getInt(0) else 0
        }
}
