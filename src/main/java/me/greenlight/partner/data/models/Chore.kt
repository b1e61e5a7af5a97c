/*
 * Parcelable chore record with a string id, name and due text, plus a completion flag.
 */
package me.greenlight.partner.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import me.greenlight.coverage.ExcludeFromGeneratedCoverageReport

/**
 * Parcelize builds the parcel code from these four constructor properties.
 */
@ExcludeFromGeneratedCoverageReport(reason = "Data class")
@Parcelize
data class Chore(
    val id: String,
    val name: String,
    val due: String,
    val completed: Boolean,
) : Parcelable
