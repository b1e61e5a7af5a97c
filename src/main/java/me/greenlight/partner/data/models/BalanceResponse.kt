/*
 * Gson model for one named balance; the JSON key "balance" fills amount.
 */
package me.greenlight.partner.data.models

import androidx.compose.runtime.internal.StabilityInferred
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 1)
@ExcludeFromGeneratedCoverageReport
data class BalanceResponse(val type: String, val name: String, @SerializedName("balance") val amount: Double)
