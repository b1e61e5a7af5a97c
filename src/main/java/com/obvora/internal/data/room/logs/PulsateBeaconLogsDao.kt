package com.obvora.internal.data.room.logs

import androidx.room.Dao

/** The logs of beacon sightings. No member is called yet. */
@Dao
interface PulsateBeaconLogsDao
