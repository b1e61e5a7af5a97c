/*
 * Stores error logs through the DAO and uploads them as one JSON array, with timestamp, message
 * and logtype for each entry. Logs are deleted by uid only after a successful response. A failed
 * upload therefore keeps them for a later try, and a log inserted during the upload is not
 * deleted.
 */
package com.obvora.internal.features.newrelic.data

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obvora.internal.features.newrelic.data.network.PulsateNewRelicAPI
import com.obvora.internal.features.newrelic.data.room.PulsateNewRelicDao
import com.obvora.internal.features.newrelic.domain.model.PulsateNewRelicLog

class PulsateNewRelicRepo(
    private val newRelicAPI: PulsateNewRelicAPI,
    private val newRelicDao: PulsateNewRelicDao
) {
    fun insert(log: PulsateNewRelicLog) = newRelicDao.insert(log)
    fun getAll() = newRelicDao.getAll()
    fun deleteWithType(type: String) = newRelicDao.deleteWithType(type)
    fun deleteWithUid(uid: Long) = newRelicDao.deleteWithUid(uid)

    /** Sends the stored logs; those sent are deleted once the service has taken them. */
    suspend fun uploadAndDelete(): Boolean {
        val logs = newRelicDao.getAll()
        // An empty store counts as success, and no network call is made.
        if (logs.isEmpty()) return true
        val body = JsonArray().apply {
            logs.forEach { log ->
                add(JsonObject().apply {
                    addProperty("timestamp", log.timestamp)
                    addProperty("message", log.error)
                    addProperty("logtype", log.type)
                })
            }
        }
        // A response outside the success range returns false with nothing deleted. An exception
        // from sendLogs propagates to the caller.
        if (!newRelicAPI.sendLogs(body).isSuccessful) return false
        // Deletes only the uids read at the start, with one DAO call per log.
        logs.forEach { newRelicDao.deleteWithUid(it.uid) }
        return true
    }
}
