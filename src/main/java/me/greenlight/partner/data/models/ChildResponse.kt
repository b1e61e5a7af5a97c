/*
 * Immutable record of one child, combining an integer id, name, recent activity list, balances and
 * card details.
 */
package me.greenlight.partner.data.models

import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
internal data class ChildResponse(
    val id: Int,
    val name: NameResponse,
    val recentActivity: List<TransactionResponse>,
    val balances: ChildBalancesResponse,
    val cardDetails: CardResponse,
)
