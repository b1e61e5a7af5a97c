/*
 * Immutable, parcelable holder of a child's activity list, empty by default.
 */
package me.greenlight.partner.ui.childdashboard

import android.os.Parcelable
import androidx.compose.runtime.Immutable
import kotlinx.parcelize.Parcelize

@Immutable
@Parcelize
data class RecentActivity(
    val items: List<ChildActivity> = emptyList(),
) : Parcelable
