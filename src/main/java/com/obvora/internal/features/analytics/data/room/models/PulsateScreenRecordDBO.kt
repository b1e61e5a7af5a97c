package com.obvora.internal.features.analytics.data.room.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Time spent on one screen: opened at startAt, closed at endAt (epoch ms). */
@Entity(tableName = "screen_records")
data class PulsateScreenRecordDBO(
    @PrimaryKey(autoGenerate = true) val uid: Long = 0,
    val screen: String,
    val startAt: Long = System.currentTimeMillis(),
    var endAt: Long = 0
) {
    fun setEndAt() {
        endAt = System.currentTimeMillis()
    }
}
