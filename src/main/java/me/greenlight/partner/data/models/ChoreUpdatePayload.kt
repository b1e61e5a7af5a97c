/*
 * Parcelable body holding only a chore's completion flag, so it is the single value parceled.
 */
package me.greenlight.partner.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import me.greenlight.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport(reason = "Data class")
@Parcelize
internal data class ChoreUpdatePayload(
    val completed: Boolean,
) : Parcelable
