/*
 * Parcelable load states for a child's learn profile: loading, unengaged, error, or engaged with
 * level, last completed lesson and an optional image.
 */
package me.greenlight.partner.ui.childdashboard

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public sealed class LearnProfileState : Parcelable {
    public object Loading : LearnProfileState()
    public object Unengaged : LearnProfileState()

    public object Error : LearnProfileState()

    public data class Engaged(
        val level: String,
        val lastLessonCompleted: String,
        val image: String?
    ) : LearnProfileState()
}
