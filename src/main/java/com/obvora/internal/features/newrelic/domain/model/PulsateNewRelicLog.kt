package com.obvora.internal.features.newrelic.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A stored crash or ANR trace ("crash", "anr_exception"), uploaded later. */
@Entity(tableName = "new_relic")
data class PulsateNewRelicLog(
    @PrimaryKey(autoGenerate = true) val uid: Long = 0,
    val timestamp: Long,
    val error: String,
    val type: String
)
