/*
 * Keeps screen-time records in an append-only table. The table is read in insertion order and
 * emptied all at once, through a hand-written implementation over the writable database.
 */
package com.obvora.internal.features.analytics.data.room

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.obvora.internal.data.room.PulsateAppDatabase_Impl
import com.obvora.internal.data.room.user.col
import com.obvora.internal.features.analytics.data.room.models.PulsateScreenRecordDBO

@Dao
interface PulsateAnalyticsDao {
    @Insert
    fun insert(record: PulsateScreenRecordDBO)

    @Query("SELECT * FROM screen_records ORDER BY uid")
    fun getAll(): List<PulsateScreenRecordDBO>

    /**
     * Clears every record, including any inserted after the last getAll, unlike the user queues,
     * which delete up to a uid.
     */
    @Query("DELETE FROM screen_records")
    fun deleteAll()
}

class PulsateAnalyticsDao_Impl(private val database: PulsateAppDatabase_Impl) : PulsateAnalyticsDao {
    override fun insert(record: PulsateScreenRecordDBO) {
        // uid is left out so SQLite assigns it. endAt is written as it stands, so a record saved
        // before setEndAt stores 0.
        database.db().insert("screen_records", SQLiteDatabase.CONFLICT_ABORT, ContentValues().apply {
            put("screen", record.screen); put("startAt", record.startAt); put("endAt", record.endAt)
        })
    }

    /**
     * Each row is read into a record inside use, before the cursor closes, and the records come
     * back in uid order.
     */
    override fun getAll(): List<PulsateScreenRecordDBO> =
        database.db().query("SELECT * FROM screen_records ORDER BY uid").use { c ->
            generateSequence { if (c.moveToNext()) c else null }.map {
                PulsateScreenRecordDBO(c.getLong(c.col("uid")), c.getString(c.col("screen")), c.getLong(c.col("startAt")), c.getLong(c.col("endAt")))
            }.toList()
        }

    override fun deleteAll() {
        // A null where clause deletes every row.
        database.db().delete("screen_records", null, null)
    }
}
