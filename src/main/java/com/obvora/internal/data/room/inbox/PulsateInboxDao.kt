package com.obvora.internal.data.room.inbox

import androidx.room.Dao

/** The inbox (feed) messages. No member is called yet. */
@Dao
interface PulsateInboxDao
