/*
 * Bundles a child's id, name and profile data into one Parcelable, with the Parcelable code
 * generated by Parcelize.
 */
package me.greenlight.partner.ui.learn

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import me.greenlight.learn.data.model.CardChildProfileData
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
@Parcelize
data class LearnNavigationConfig(
	val childId: Int,
	val childName: String,
	val childProfileData: CardChildProfileData
) : Parcelable
