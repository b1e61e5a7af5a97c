package com.obvora.internal.data.room.logs

import androidx.room.Dao

/** The logs of geofence crossings. No member is called yet. */
@Dao
interface PulsateGeofenceLogsDao
