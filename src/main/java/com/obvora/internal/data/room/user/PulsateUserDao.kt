/*
 * Stores the local user's single profile row and two append-only queues, one of attribute updates
 * and one of actions. The DAO is implemented by hand over the writable database. Both queues are
 * read in uid order and trimmed by deleting every uid up to a given maximum. A caller that reads a
 * batch, sends it and then deletes up to the batch's largest uid therefore keeps any row inserted
 * in between, since later rows get larger uids. Like settings, the user row is fixed at id 1 and
 * replaced whole on save.
 */
package com.obvora.internal.data.room.user

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import com.obvora.internal.data.room.PulsateAppDatabase_Impl

/** The one local user: the profile fields and the privacy and push flags. */
@Entity(tableName = "user")
data class PulsateUserDBO(
    @PrimaryKey val id: Int = 1,
    val alias: String = "",
    val privacy: Boolean = true,
    val push: Boolean = true,
    val avatarUrl: String = "",
    val age: String = "",
    val email: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val gender: String = "",
    val phone: String = ""
)

/** A queued attribute or counter change, e.g. ("level", "update", "3", "Integer"). */
@Entity(tableName = "user_updates")
data class PulsateUserUpdateDBO(
    @PrimaryKey(autoGenerate = true) val uid: Long = 0,
    val name: String,
    val updateType: String,
    val value: String,
    val valueType: String
)

/** A queued user action (beacon or geofence), sent with the next user update. */
@Entity(tableName = "user_actions")
data class PulsateUserActionDBO(
    @PrimaryKey(autoGenerate = true) val uid: Long = 0,
    val action: String,
    val timestamp: Long
)

@Dao
interface PulsateUserDao {
    /**
     * Returns null when nothing has been saved yet. Rows with any other id are never read.
     */
    @Query("SELECT * FROM user WHERE id = 1")
    fun getUser(): PulsateUserDBO?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveUser(user: PulsateUserDBO)

    /**
     * A plain insert: the uid of 0 in the object is ignored and SQLite assigns the next one, so
     * getUpdates returns the real ids.
     */
    @Insert
    fun insertUpdate(update: PulsateUserUpdateDBO)

    @Query("SELECT * FROM user_updates ORDER BY uid")
    fun getUpdates(): List<PulsateUserUpdateDBO>

    /**
     * The bound is inclusive: deleteUpdatesUpTo(5) removes uids up to 5 and keeps 6 and later.
     */
    @Query("DELETE FROM user_updates WHERE uid <= :maxUid")
    fun deleteUpdatesUpTo(maxUid: Long)

    @Query("SELECT * FROM user_actions ORDER BY uid")
    fun getActions(): List<PulsateUserActionDBO>

    /**
     * Same inclusive bound as deleteUpdatesUpTo, applied to the action queue.
     */
    @Query("DELETE FROM user_actions WHERE uid <= :maxUid")
    fun deleteActionsUpTo(maxUid: Long)
}

class PulsateUserDao_Impl(private val database: PulsateAppDatabase_Impl) : PulsateUserDao {
    override fun getUser(): PulsateUserDBO? =
        database.db().query("SELECT * FROM user WHERE id = 1").use { c ->
            if (!c.moveToFirst()) null else PulsateUserDBO(
                c.getInt(c.col("id")), c.getString(c.col("alias")), c.getInt(c.col("privacy")) != 0,
                c.getInt(c.col("push")) != 0, c.getString(c.col("avatarUrl")), c.getString(c.col("age")),
                c.getString(c.col("email")), c.getString(c.col("firstName")), c.getString(c.col("lastName")),
                c.getString(c.col("gender")), c.getString(c.col("phone"))
            )
        }

    /**
     * Replaces the row that has the same id. privacy and push are stored as 1 or 0, and getUser
     * reads them back with != 0.
     */
    override fun saveUser(user: PulsateUserDBO) {
        database.db().insert("user", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
            put("id", user.id); put("alias", user.alias); put("privacy", user.privacy); put("push", user.push)
            put("avatarUrl", user.avatarUrl); put("age", user.age); put("email", user.email)
            put("firstName", user.firstName); put("lastName", user.lastName); put("gender", user.gender); put("phone", user.phone)
        })
    }

    override fun insertUpdate(update: PulsateUserUpdateDBO) {
        // uid is left out of the values, so SQLite assigns it rather than taking the 0 in the
        // object.
        database.db().insert("user_updates", SQLiteDatabase.CONFLICT_ABORT, ContentValues().apply {
            put("name", update.name); put("updateType", update.updateType); put("value", update.value); put("valueType", update.valueType)
        })
    }

    /**
     * generateSequence yields the cursor once per row and stops at the first false from
     * moveToNext. toList runs inside use, so every row is read while the cursor is still open. The
     * map reads whichever row the cursor is on, so the sequence must be consumed in one pass.
     */
    override fun getUpdates(): List<PulsateUserUpdateDBO> =
        database.db().query("SELECT * FROM user_updates ORDER BY uid").use { c ->
            generateSequence { if (c.moveToNext()) c else null }.map {
                // Column indexes are looked up by name for each row, so a renamed column makes
                // getColumnIndexOrThrow throw.
                PulsateUserUpdateDBO(c.getLong(c.col("uid")), c.getString(c.col("name")), c.getString(c.col("updateType")),
                    c.getString(c.col("value")), c.getString(c.col("valueType")))
            }.toList()
        }

    override fun deleteUpdatesUpTo(maxUid: Long) {
        // The Long bound is passed as a bind argument, not built into the where clause.
        database.db().delete("user_updates", "uid <= ?", arrayOf(maxUid))
    }

    override fun getActions(): List<PulsateUserActionDBO> =
        database.db().query("SELECT * FROM user_actions ORDER BY uid").use { c ->
            generateSequence { if (c.moveToNext()) c else null }.map {
                // Read in the same way as getUpdates: one object per row, in uid order, built
                // before the cursor closes.
                PulsateUserActionDBO(c.getLong(c.col("uid")), c.getString(c.col("action")), c.getLong(c.col("timestamp")))
            }.toList()
        }

    override fun deleteActionsUpTo(maxUid: Long) {
        // Same inclusive bound as deleteUpdatesUpTo, applied to the action queue.
        database.db().delete("user_actions", "uid <= ?", arrayOf(maxUid))
    }
}

/**
 * Also used by the settings and analytics DAOs. Unlike getColumnIndex, it throws
 * IllegalArgumentException for a missing column instead of returning -1.
 */
internal fun Cursor.col(name: String) = getColumnIndexOrThrow(name)
