/*
 * Immutable, parcelable list of children tabs; items has no default, so callers must pass it.
 */
package me.greenlight.partner.ui.childdashboard

import android.os.Parcelable
import androidx.compose.runtime.Immutable
import kotlinx.parcelize.Parcelize

@Immutable
@Parcelize
data class Tabs(
    val items: List<ChildrenTab>,
) : Parcelable
