package me.greenlight.partner.data.models

import androidx.compose.runtime.internal.StabilityInferred
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport
import xl.c_2

@StabilityInferred(parameters = 1)
@ExcludeFromGeneratedCoverageReport
data class BalanceResponse(val type: String, val name: String, @c_2("balance") val amount: Double)
