/*
 * Parcelable pairing of a nullable allowance with a non-null list of Chore records.
 */
package me.greenlight.partner.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import me.greenlight.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport(reason = "Data class")
@Parcelize
data class ChoresAndAllowanceResponse(
    val allowance: Allowance?,
    val chores: List<Chore>
) : Parcelable
