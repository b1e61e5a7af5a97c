/*
 * Dagger providers for the SDK's local database. Each DAO comes from the one PulsateAppDatabase,
 * and each repository wraps the DAOs it reads. PulsateComponent calls some of these methods
 * directly, so there the Singleton scope does nothing and each call returns a new repository;
 * single instances then come from the component's lazy fields.
 */
package com.obvora.internal.dagger.module

import com.obvora.internal.data.room.PulsateAppDatabase
import com.obvora.internal.data.room.geofence.PulsateGeofenceDao
import com.obvora.internal.data.room.geofence.PulsateGeofenceRepo
import com.obvora.internal.data.room.inbox.PulsateInboxDao
import com.obvora.internal.data.room.inbox.PulsateInboxRepo
import com.obvora.internal.data.room.location.PulsateLocationDao
import com.obvora.internal.data.room.location.PulsateLocationRepo
import com.obvora.internal.data.room.logs.PulsateBeaconLogsDao
import com.obvora.internal.data.room.logs.PulsateGeofenceLogsDao
import com.obvora.internal.data.room.logs.PulsateJobLogsDao
import com.obvora.internal.data.room.logs.PulsateLogsDao
import com.obvora.internal.data.room.logs.PulsateLogsRepo
import com.obvora.internal.data.room.polygon.PulsatePolygonDao
import com.obvora.internal.data.room.polygon.PulsatePolygonRepo
import com.obvora.internal.data.room.settings.PulsateSettingsDao
import com.obvora.internal.data.room.settings.PulsateSettingsRepo
import com.obvora.internal.data.room.user.PulsateUserDao
import com.obvora.internal.data.room.user.PulsateUserRepo
import com.obvora.internal.features.newrelic.data.room.PulsateNewRelicDao
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Dagger bindings of the local database: each DAO from the one database, each repo from its DAOs.
 */
@Module
class PulsateDataManagerModule {
    /**
     * User DAO, the source for PulsateUserRepo below.
     */
    @Singleton @Provides
    fun providePulsateUserDao(appDatabase: PulsateAppDatabase): PulsateUserDao = appDatabase.pulsateUserDao()

    /**
     * Wraps the user DAO; PulsateDataManager reads queued updates and actions through this
     * repository and deletes them once sent.
     */
    @Singleton @Provides
    fun providePulsateUserRepo(pulsateUserDao: PulsateUserDao) = PulsateUserRepo(pulsateUserDao)

    /**
     * Settings DAO, used for PulsateSettingsRepo below.
     */
    @Singleton @Provides
    fun providePulsateSettingsDao(appDatabase: PulsateAppDatabase): PulsateSettingsDao = appDatabase.pulsateSettingsDao()

    /**
     * Settings repository; in PulsateComponent it feeds both PulsateRoomManager and the settings
     * use cases.
     */
    @Singleton @Provides
    fun providePulsateSettingsRepo(settingsDao: PulsateSettingsDao) = PulsateSettingsRepo(settingsDao)

    /**
     * Inbox DAO.
     */
    @Singleton @Provides
    fun providePulsateInboxDao(appDatabase: PulsateAppDatabase): PulsateInboxDao = appDatabase.pulsateInboxDao()

    /**
     * Wraps only the inbox DAO.
     */
    @Singleton @Provides
    fun providePulsateInboxRepo(inboxDao: PulsateInboxDao) = PulsateInboxRepo(inboxDao)

    /**
     * Location DAO.
     */
    @Singleton @Provides
    fun providePulsateLocationDao(appDatabase: PulsateAppDatabase): PulsateLocationDao = appDatabase.pulsateLocationDao()

    /**
     * Wraps only the location DAO.
     */
    @Singleton @Provides
    fun providePulsateLocationRepo(locationDao: PulsateLocationDao) = PulsateLocationRepo(locationDao)

    /**
     * Polygon DAO.
     */
    @Singleton @Provides
    fun providePulsatePolygonDao(appDatabase: PulsateAppDatabase): PulsatePolygonDao = appDatabase.pulsatePolygonDao()

    /**
     * Wraps only the polygon DAO.
     */
    @Singleton @Provides
    fun providePulsatePolygonRepo(polygonDao: PulsatePolygonDao) = PulsatePolygonRepo(polygonDao)

    /**
     * Geofence DAO.
     */
    @Singleton @Provides
    fun providePulsateGeofenceDao(appDatabase: PulsateAppDatabase): PulsateGeofenceDao = appDatabase.pulsateGeofenceDao()

    /**
     * Wraps only the geofence DAO.
     */
    @Singleton @Provides
    fun providePulsateGeofenceRepo(geofenceDao: PulsateGeofenceDao) = PulsateGeofenceRepo(geofenceDao)

    /**
     * General logs DAO, one of the five inputs of the logs repository.
     */
    @Singleton @Provides
    fun providePulsateLogsDao(appDatabase: PulsateAppDatabase): PulsateLogsDao = appDatabase.pulsateLogsDao()

    /**
     * Job logs DAO, another input of the logs repository.
     */
    @Singleton @Provides
    fun providePulsateJobLogsDao(appDatabase: PulsateAppDatabase): PulsateJobLogsDao = appDatabase.pulsateJobLogsDao()

    /**
     * The one repository that spans several tables: general, geofence, beacon and job logs plus
     * New Relic records, passed in that order.
     */
    @Singleton @Provides
    fun providePulsateLogsRepo(
        logsDao: PulsateLogsDao,
        geofenceLogsDao: PulsateGeofenceLogsDao,
        beaconLogsDao: PulsateBeaconLogsDao,
        jobLogsDao: PulsateJobLogsDao,
        newRelicDao: PulsateNewRelicDao
    ) = PulsateLogsRepo(logsDao, geofenceLogsDao, beaconLogsDao, jobLogsDao, newRelicDao)
}
