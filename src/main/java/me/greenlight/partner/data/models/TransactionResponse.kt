/*
 * Holds one transaction record for Gson deserialization. Three JSON keys are snake_case and are
 * mapped by @SerializedName.
 */
package me.greenlight.partner.data.models

import androidx.compose.runtime.internal.StabilityInferred

import java.util.Date

import com.google.gson.annotations.SerializedName

import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
@StabilityInferred(parameters = 0)
data class TransactionResponse(
    val id: String,
    val message: String,
    val transactionDate: Date,
    val date: Date,
    val amount: Double,
    @field:SerializedName("store_name") val storeName: String,
    val status: String,
    @field:SerializedName("transaction_type") val transactionType: TransactionType,
    @field:SerializedName("is_debit") val isDebit: Boolean,
)
