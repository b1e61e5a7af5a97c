/*
 * Models the child dashboard screen as one of three states: loading, a full-screen error, or a
 * loaded family view, each carrying a screen title. Every variant is a @Parcelize data class, so
 * the current state can be written to and restored from a Parcel. The loaded variant holds the
 * child tabs, the selected child, the referral and refresh flags, and an optional event.
 */
package me.greenlight.partner.ui.childdashboard

import android.os.Parcelable

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.internal.StabilityInferred

import kotlinx.parcelize.Parcelize

import me.greenlight.partner.data.models.PartnerReferral
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
@Immutable
sealed class ChildDashboardState : Parcelable {
    /**
     * Declared on the base class so the screen can show a title whichever variant is active.
     */
    abstract val screenTitle: String

    /**
     * The empty default title lets this state be created before any title is known.
     */
    @ExcludeFromGeneratedCoverageReport
    @Parcelize
    @StabilityInferred(parameters = 1)
    data class Loading(
        override val screenTitle: String = "",
    ) : ChildDashboardState()

    @ExcludeFromGeneratedCoverageReport
    @Parcelize
    @StabilityInferred(parameters = 1)
    data class FullscreenError(
        override val screenTitle: String = "",
    ) : ChildDashboardState()

    /**
     * event is a Parcelable [Event], saved with the state until the screen clears it.
     */
    @ExcludeFromGeneratedCoverageReport
    @Parcelize
    @StabilityInferred(parameters = 1)
    data class FamilyMembers(
        override val screenTitle: String,
        val childrenTabs: Tabs,
        val initialTabIndex: Int = 0,
        val currentChild: ChildData? = null,
        val errorLoadingCurrentChild: Boolean = false,
        val showReferral: Boolean = false,
        val referralData: PartnerReferral? = null,
        val sharingText: String? = null,
        val refreshing: Boolean = false,
        val event: Event? = null,
    ) : ChildDashboardState()
}
