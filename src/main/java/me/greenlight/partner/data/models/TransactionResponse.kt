package me.greenlight.partner.data.models

import androidx.compose.runtime.internal.StabilityInferred

import java.util.Date

import xl.c_2

import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

/**
 * Every field is non-null. amount is a Double, so summing many amounts can build up binary
 * rounding error.
 */
@ExcludeFromGeneratedCoverageReport
@StabilityInferred(parameters = 0)
data class TransactionResponse(
    val id: String,
    val message: String,
    val transactionDate: Date,
    val date: Date,
    val amount: Double,
    @field:c_2("store_name") val storeName: String,
    val status: String,
    @field:c_2("transaction_type") val transactionType: TransactionType,
    @field:c_2("is_debit") val isDebit: Boolean,
)
