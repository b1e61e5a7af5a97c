/*
 * Groups the four log DAOs and the New Relic DAO, so callers reach all five through one object. It
 * adds no behavior.
 */
package com.obvora.internal.data.room.logs

import com.obvora.internal.features.newrelic.data.room.PulsateNewRelicDao

class PulsateLogsRepo(
    val logsDao: PulsateLogsDao,
    val geofenceLogsDao: PulsateGeofenceLogsDao,
    val beaconLogsDao: PulsateBeaconLogsDao,
    val jobLogsDao: PulsateJobLogsDao,
    val newRelicDao: PulsateNewRelicDao
)
