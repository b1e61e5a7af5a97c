/*
 * Bundles the three analytics actions so that callers hold one object and call
 * insertAnalytics(record), getAnalytics() or deleteAnalytics() with function syntax.
 */
package com.obvora.internal.features.analytics.domain.use_case

import com.obvora.internal.features.analytics.domain.use_case.actions.PulsateDeleteAllAnalytics
import com.obvora.internal.features.analytics.domain.use_case.actions.PulsateGetAllAnalytics
import com.obvora.internal.features.analytics.domain.use_case.actions.PulsateInsertAnalytics

class PulsateAnalyticsUseCases(
    val insertAnalytics: PulsateInsertAnalytics,
    val getAnalytics: PulsateGetAllAnalytics,
    val deleteAnalytics: PulsateDeleteAllAnalytics
)
