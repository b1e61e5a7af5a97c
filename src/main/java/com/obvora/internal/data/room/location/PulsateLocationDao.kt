package com.obvora.internal.data.room.location

import androidx.room.Dao

/** The device locations recorded. No member is called yet. */
@Dao
interface PulsateLocationDao
