/*
 * Bundles the five crash-log actions into one injectable holder, so callers reach upload, insert,
 * read-all and both deletes through a single object.
 */
package com.obvora.internal.features.newrelic.domain.use_case

import com.obvora.internal.features.newrelic.domain.use_case.actions.PulsateDeleteNewRelicWithType
import com.obvora.internal.features.newrelic.domain.use_case.actions.PulsateDeleteNewRelicWithUid
import com.obvora.internal.features.newrelic.domain.use_case.actions.PulsateGetAllNewRelic
import com.obvora.internal.features.newrelic.domain.use_case.actions.PulsateInsertNewRelic
import com.obvora.internal.features.newrelic.domain.use_case.actions.PulsateUploadAndDeleteNewRelic

class PulsateNewRelicUseCases(
    val uploadAndDeleteNewRelic: PulsateUploadAndDeleteNewRelic,
    val insertNewRelic: PulsateInsertNewRelic,
    val getAllNewRelic: PulsateGetAllNewRelic,
    val deleteNewRelicWithType: PulsateDeleteNewRelicWithType,
    val deleteNewRelicWithUid: PulsateDeleteNewRelicWithUid
)
