/*
 * Wraps each analytics repo call in a class with an invoke operator, so a use case reads as a
 * function call. Each call runs on the caller's thread and blocks on the database.
 */
package com.obvora.internal.features.analytics.domain.use_case.actions

import com.obvora.internal.features.analytics.data.room.PulsateAnalyticsRepo
import com.obvora.internal.features.analytics.data.room.models.PulsateScreenRecordDBO

class PulsateInsertAnalytics(private val repo: PulsateAnalyticsRepo) {
    operator fun invoke(record: PulsateScreenRecordDBO) = repo.insert(record)
}

class PulsateGetAllAnalytics(private val repo: PulsateAnalyticsRepo) {
    operator fun invoke(): List<PulsateScreenRecordDBO> = repo.getAll()
}

class PulsateDeleteAllAnalytics(private val repo: PulsateAnalyticsRepo) {
    operator fun invoke() = repo.deleteAll()
}
