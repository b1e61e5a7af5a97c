/*
 * Declares the Room database: seven entity tables at schema version 1, and one accessor for each
 * of twelve DAOs. The database is built through create, under the file name NAME. The five DAOs
 * for inbox, the three log kinds besides the general one, location, polygon and geofence have no
 * entity listed and no members. The schema exists twice, here as entities and in
 * PulsateAppDatabase_Impl as hand-written SQL, so the two must be changed together.
 */
package com.obvora.internal.data.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.obvora.internal.data.room.geofence.PulsateGeofenceDao
import com.obvora.internal.data.room.inbox.PulsateInboxDao
import com.obvora.internal.data.room.location.PulsateLocationDao
import com.obvora.internal.data.room.logs.PulsateBeaconLogsDao
import com.obvora.internal.data.room.logs.PulsateGeofenceLogsDao
import com.obvora.internal.data.room.logs.PulsateJobLogsDao
import com.obvora.internal.data.room.logs.PulsateLogsDao
import com.obvora.internal.data.room.polygon.PulsatePolygonDao
import com.obvora.internal.data.room.settings.PulsateBlacklistDBO
import com.obvora.internal.data.room.settings.PulsateSettingsDBO
import com.obvora.internal.data.room.settings.PulsateSettingsDao
import com.obvora.internal.data.room.user.PulsateUserActionDBO
import com.obvora.internal.data.room.user.PulsateUserDBO
import com.obvora.internal.data.room.user.PulsateUserDao
import com.obvora.internal.data.room.user.PulsateUserUpdateDBO
import com.obvora.internal.features.analytics.data.room.PulsateAnalyticsDao
import com.obvora.internal.features.analytics.data.room.models.PulsateScreenRecordDBO
import com.obvora.internal.features.newrelic.data.room.PulsateNewRelicDao
import com.obvora.internal.features.newrelic.domain.model.PulsateNewRelicLog

/**
 * These entities must match TABLES and SCHEMA in PulsateAppDatabase_Impl, which create, drop and
 * clear the tables by hand.
 */
@Database(
    entities = [PulsateUserDBO::class, PulsateUserUpdateDBO::class, PulsateUserActionDBO::class,
        PulsateSettingsDBO::class, PulsateBlacklistDBO::class, PulsateNewRelicLog::class, PulsateScreenRecordDBO::class],
    version = 1
)
abstract class PulsateAppDatabase : RoomDatabase() {
    abstract fun pulsateUserDao(): PulsateUserDao
    abstract fun pulsateSettingsDao(): PulsateSettingsDao
    abstract fun pulsateNewRelicDao(): PulsateNewRelicDao
    abstract fun pulsateAnalyticsDao(): PulsateAnalyticsDao
    /**
     * From here to the end, the DAO interfaces declare no members and no table of their own.
     */
    abstract fun pulsateInboxDao(): PulsateInboxDao
    abstract fun pulsateLogsDao(): PulsateLogsDao
    abstract fun pulsateGeofenceLogsDao(): PulsateGeofenceLogsDao
    abstract fun pulsateBeaconLogsDao(): PulsateBeaconLogsDao
    abstract fun pulsateJobLogsDao(): PulsateJobLogsDao
    abstract fun pulsateLocationDao(): PulsateLocationDao
    abstract fun pulsatePolygonDao(): PulsatePolygonDao
    abstract fun pulsateGeofenceDao(): PulsateGeofenceDao

    companion object {
        /**
         * The file name in the app's database directory. A different name opens a separate, empty
         * file.
         */
        const val NAME = "pulsate.db"

        /**
         * Room finds the implementation by the class name PulsateAppDatabase_Impl in this package,
         * so that class must keep its name. Each call builds a new database object on the same
         * file.
         */
        fun create(context: Context): PulsateAppDatabase =
            Room.databaseBuilder(context, PulsateAppDatabase::class.java, NAME).build()
    }
}
