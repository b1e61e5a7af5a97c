package com.obvora.internal.data.room.logs

import androidx.room.Dao

/** The SDK's general logs. No member is called yet. */
@Dao
interface PulsateLogsDao
