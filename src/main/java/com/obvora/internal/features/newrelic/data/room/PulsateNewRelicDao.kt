/*
 * Keeps crash and ANR traces in the new_relic table. The Room-annotated interface declares the
 * four calls: insert, read all rows in uid order, and delete by type or by uid.
 * PulsateNewRelicDao_Impl carries out the same calls by hand on the SQLite database returned by
 * database.db().
 */
package com.obvora.internal.features.newrelic.data.room

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.obvora.internal.data.room.PulsateAppDatabase_Impl
import com.obvora.internal.data.room.user.col
import com.obvora.internal.features.newrelic.domain.model.PulsateNewRelicLog

@Dao
interface PulsateNewRelicDao {
    @Insert
    fun insert(log: PulsateNewRelicLog)

    @Query("SELECT * FROM new_relic ORDER BY uid")
    fun getAll(): List<PulsateNewRelicLog>

    @Query("DELETE FROM new_relic WHERE type = :type")
    fun deleteWithType(type: String)

    @Query("DELETE FROM new_relic WHERE uid = :uid")
    fun deleteWithUid(uid: Long)
}

class PulsateNewRelicDao_Impl(private val database: PulsateAppDatabase_Impl) : PulsateNewRelicDao {
    override fun insert(log: PulsateNewRelicLog) {
        // uid is left out so the database assigns the next key. CONFLICT_ABORT stops the insert if
        // it breaks a constraint.
        database.db().insert("new_relic", SQLiteDatabase.CONFLICT_ABORT, ContentValues().apply {
            put("timestamp", log.timestamp); put("error", log.error); put("type", log.type)
        })
    }

    /**
     * use closes the cursor even if reading a row throws. The sequence ends when moveToNext
     * returns false.
     */
    override fun getAll(): List<PulsateNewRelicLog> =
        database.db().query("SELECT * FROM new_relic ORDER BY uid").use { c ->
            generateSequence { if (c.moveToNext()) c else null }.map {
                // Every element is the same cursor, so each row has to be read here, before the
                // lazy sequence moves the cursor on. toList pulls one row at a time, which keeps
                // this order.
                PulsateNewRelicLog(c.getLong(c.col("uid")), c.getLong(c.col("timestamp")), c.getString(c.col("error")), c.getString(c.col("type")))
            }.toList()
        }

    override fun deleteWithType(type: String) {
        database.db().delete("new_relic", "type = ?", arrayOf(type))
    }

    override fun deleteWithUid(uid: Long) {
        database.db().delete("new_relic", "uid = ?", arrayOf(uid))
    }
}
