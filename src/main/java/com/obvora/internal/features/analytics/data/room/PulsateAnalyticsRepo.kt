/*
 * Passes screen-time records straight through to the analytics DAO, with no checks or threading of
 * its own.
 */
package com.obvora.internal.features.analytics.data.room

import com.obvora.internal.features.analytics.data.room.models.PulsateScreenRecordDBO

class PulsateAnalyticsRepo(private val analyticsDao: PulsateAnalyticsDao) {
    fun insert(record: PulsateScreenRecordDBO) = analyticsDao.insert(record)
    fun getAll() = analyticsDao.getAll()
    fun deleteAll() = analyticsDao.deleteAll()
}
