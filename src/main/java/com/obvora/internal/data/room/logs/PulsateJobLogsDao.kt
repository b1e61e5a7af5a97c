package com.obvora.internal.data.room.logs

import androidx.room.Dao

/** The logs of the SDK's background jobs. No member is called yet. */
@Dao
interface PulsateJobLogsDao
