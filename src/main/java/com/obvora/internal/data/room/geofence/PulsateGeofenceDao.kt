package com.obvora.internal.data.room.geofence

import androidx.room.Dao

/** The geofences monitored. No member is called yet. */
@Dao
interface PulsateGeofenceDao
