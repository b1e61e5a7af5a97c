/*
 * Implements the Room database by hand. An open delegate creates or drops the seven tables from
 * fixed SQL, and an invalidation tracker watches the same table names. The four DAOs that have
 * members are built lazily on first access and reach the writable connection through db(). The
 * other eight accessors return a new empty object on each call. TABLES and SCHEMA must stay in
 * step with the entity classes, because the DAO implementations read columns by name and fail on
 * any column that is missing.
 */
package com.obvora.internal.data.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.execSQL
import com.obvora.internal.data.room.geofence.PulsateGeofenceDao
import com.obvora.internal.data.room.inbox.PulsateInboxDao
import com.obvora.internal.data.room.location.PulsateLocationDao
import com.obvora.internal.data.room.logs.PulsateBeaconLogsDao
import com.obvora.internal.data.room.logs.PulsateGeofenceLogsDao
import com.obvora.internal.data.room.logs.PulsateJobLogsDao
import com.obvora.internal.data.room.logs.PulsateLogsDao
import com.obvora.internal.data.room.polygon.PulsatePolygonDao
import com.obvora.internal.data.room.settings.PulsateSettingsDao
import com.obvora.internal.data.room.settings.PulsateSettingsDao_Impl
import com.obvora.internal.data.room.user.PulsateUserDao
import com.obvora.internal.data.room.user.PulsateUserDao_Impl
import com.obvora.internal.features.analytics.data.room.PulsateAnalyticsDao
import com.obvora.internal.features.analytics.data.room.PulsateAnalyticsDao_Impl
import com.obvora.internal.features.newrelic.data.room.PulsateNewRelicDao
import com.obvora.internal.features.newrelic.data.room.PulsateNewRelicDao_Impl

/**
 * What Room's annotation processor would generate for PulsateAppDatabase (the build runs none):
 * the schema and the DAO implementations.
 */
class PulsateAppDatabase_Impl : PulsateAppDatabase() {
    /**
     * lazy makes one instance of each DAO per database, built on the first request. Each DAO gets
     * this database so that its queries go through db().
     */
    private val userDao by lazy { PulsateUserDao_Impl(this) }
    private val settingsDao by lazy { PulsateSettingsDao_Impl(this) }
    private val newRelicDao by lazy { PulsateNewRelicDao_Impl(this) }
    private val analyticsDao by lazy { PulsateAnalyticsDao_Impl(this) }

    /** The DAOs' handle on the open database. */
    fun db(): SupportSQLiteDatabase = openHelper.writableDatabase

    override fun createOpenDelegate(): RoomOpenDelegateMarker = object : RoomOpenDelegate(1, HASH, HASH) {
        // Runs for a new file only. Each statement uses IF NOT EXISTS, so running it against
        // tables that already exist leaves them and their rows as they are.
        override fun createAllTables(connection: SQLiteConnection) = SCHEMA.forEach { connection.execSQL(it) }
        // Drops tables only by the names in TABLES, so a table that is in SCHEMA but not in TABLES
        // would survive a drop.
        override fun dropAllTables(connection: SQLiteConnection) = TABLES.forEach { connection.execSQL("DROP TABLE IF EXISTS `$it`") }
        override fun onCreate(connection: SQLiteConnection) = Unit
        // On each open, hands the connection to the tracker built in createInvalidationTracker.
        override fun onOpen(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
        override fun onPreMigrate(connection: SQLiteConnection) = Unit
        override fun onPostMigrate(connection: SQLiteConnection) = Unit
        // Accepts any existing schema without comparing it to SCHEMA.
        override fun onValidateSchema(connection: SQLiteConnection) = ValidationResult(true, null)
    }

    /**
     * There are no shadow tables or views, so the tracker watches exactly the names in TABLES.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, emptyMap(), emptyMap(), *TABLES)

    /**
     * Deletes the rows of every table in TABLES. false is passed because no table in SCHEMA
     * declares a foreign key.
     */
    override fun clearAllTables() = performClear(false, *TABLES)

    /**
     * These four return the lazily built single instances above.
     */
    override fun pulsateUserDao(): PulsateUserDao = userDao
    override fun pulsateSettingsDao(): PulsateSettingsDao = settingsDao
    override fun pulsateNewRelicDao(): PulsateNewRelicDao = newRelicDao
    override fun pulsateAnalyticsDao(): PulsateAnalyticsDao = analyticsDao
    /**
     * Each call builds a new anonymous object. The interface has no members, so there is nothing
     * to implement.
     */
    override fun pulsateInboxDao() = object : PulsateInboxDao {}
    override fun pulsateLogsDao() = object : PulsateLogsDao {}
    override fun pulsateGeofenceLogsDao() = object : PulsateGeofenceLogsDao {}
    override fun pulsateBeaconLogsDao() = object : PulsateBeaconLogsDao {}
    override fun pulsateJobLogsDao() = object : PulsateJobLogsDao {}
    override fun pulsateLocationDao() = object : PulsateLocationDao {}
    override fun pulsatePolygonDao() = object : PulsatePolygonDao {}
    override fun pulsateGeofenceDao() = object : PulsateGeofenceDao {}

    private companion object {
        /**
         * Room stores this string in the file and compares it on each open, so changing it without
         * a version bump makes existing files fail to open.
         */
        const val HASH = "pulsate-schema-1"
        /**
         * Same names and order as SCHEMA. The drop and clear loops do not depend on the order.
         */
        val TABLES = arrayOf("user", "user_updates", "user_actions", "settings", "blacklist", "new_relic", "screen_records")
        /**
         * The DAO implementations read these column names with getColumnIndexOrThrow. Booleans are
         * stored as INTEGER 0 or 1. AUTOINCREMENT keeps every new uid larger than any uid used
         * before, deleted ones included, which the delete-up-to-uid queries rely on.
         */
        val SCHEMA = listOf(
            "CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `alias` TEXT NOT NULL, `privacy` INTEGER NOT NULL, `push` INTEGER NOT NULL, `avatarUrl` TEXT NOT NULL, `age` TEXT NOT NULL, `email` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `gender` TEXT NOT NULL, `phone` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `user_updates` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `updateType` TEXT NOT NULL, `value` TEXT NOT NULL, `valueType` TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `user_actions` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `action` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `settings` (`id` INTEGER NOT NULL, `serverUrl` TEXT NOT NULL, `appId` TEXT NOT NULL, `apiKey` TEXT NOT NULL, `locationUpdatesEnabled` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `blacklist` (`token` TEXT NOT NULL, PRIMARY KEY(`token`))",
            "CREATE TABLE IF NOT EXISTS `new_relic` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `error` TEXT NOT NULL, `type` TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `screen_records` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `screen` TEXT NOT NULL, `startAt` INTEGER NOT NULL, `endAt` INTEGER NOT NULL)"
        )
    }
}
