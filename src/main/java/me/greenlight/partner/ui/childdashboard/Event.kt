/*
 * Parcelable UI events for the child dashboard; the only subtype asks for navigation to Learn,
 * carrying the child's id, name and card profile data.
 */
package me.greenlight.partner.ui.childdashboard

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import me.greenlight.learn.data.model.CardChildProfileData
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport
import me.greenlight.ui.event.UiEvent

@ExcludeFromGeneratedCoverageReport
public sealed class Event : UiEvent(), Parcelable {
    @ExcludeFromGeneratedCoverageReport
    @Parcelize
    public data class NavigateToLearn(
        val childId: Int,
        val childName: String,
        val childProfileData: CardChildProfileData,
    ) : Event()
}
