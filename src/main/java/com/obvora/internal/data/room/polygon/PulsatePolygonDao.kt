package com.obvora.internal.data.room.polygon

import androidx.room.Dao

/** The polygon regions monitored. No member is called yet. */
@Dao
interface PulsatePolygonDao
