/*
 * Gson model for a card's last four digits and its status.
 */
package me.greenlight.partner.data.models

import androidx.compose.runtime.internal.StabilityInferred
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@StabilityInferred(parameters = 1)
@ExcludeFromGeneratedCoverageReport
data class CardResponse(val lastFour: String, val status: CardStatus)
