/*
 * Wraps each PulsateNewRelicRepo call in its own class with an invoke operator, so callers run it
 * like a function. None adds logic beyond forwarding the call.
 */
package com.obvora.internal.features.newrelic.domain.use_case.actions

import com.obvora.internal.features.newrelic.data.PulsateNewRelicRepo
import com.obvora.internal.features.newrelic.domain.model.PulsateNewRelicLog

class PulsateUploadAndDeleteNewRelic(private val repo: PulsateNewRelicRepo) {
    /**
     * Suspends for the repository's upload and passes its Boolean back unchanged.
     */
    suspend operator fun invoke(): Boolean = repo.uploadAndDelete()
}

class PulsateInsertNewRelic(private val repo: PulsateNewRelicRepo) {
    operator fun invoke(log: PulsateNewRelicLog) = repo.insert(log)
}

class PulsateGetAllNewRelic(private val repo: PulsateNewRelicRepo) {
    operator fun invoke(): List<PulsateNewRelicLog> = repo.getAll()
}

class PulsateDeleteNewRelicWithType(private val repo: PulsateNewRelicRepo) {
    operator fun invoke(type: String) = repo.deleteWithType(type)
}

class PulsateDeleteNewRelicWithUid(private val repo: PulsateNewRelicRepo) {
    operator fun invoke(uid: Long) = repo.deleteWithUid(uid)
}
