/*
 * Lists the transaction kinds the transaction model can carry.
 */
package me.greenlight.partner.data.models

import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
enum class TransactionType(val type: String) {
    /**
     * Each type string equals its constant's name, so name and type match.
     */
    AUTHORIZE("AUTHORIZE"),
    AUTHORIZE_TIP("AUTHORIZE_TIP"),
    SETTLE("SETTLE"),
    SETTLE_FEE("SETTLE_FEE"),
    CANCEL("CANCEL"),
    DECLINE("DECLINE"),
    REVERSAL("REVERSAL"),
    CREDIT("CREDIT");
}
