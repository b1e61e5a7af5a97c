/*
 * Gson model grouping a child's total balance with its spend, save and give balances.
 */
package me.greenlight.partner.data.models

import androidx.compose.runtime.internal.StabilityInferred
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@StabilityInferred(parameters = 1)
@ExcludeFromGeneratedCoverageReport
data class ChildBalancesResponse(
    val totalBalance: Double,
    val spend: BalanceResponse,
    val save: BalanceResponse,
    val give: BalanceResponse
)
