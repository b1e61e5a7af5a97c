/*
 * Groups a child's id, name and card profile data into one value.
 */
package me.greenlight.partner.ui.learn

import me.greenlight.learn.data.model.CardChildProfileData

data class LearnDeepLinkData(
  val childId: Int,
  val childName: String,
  val profileData: CardChildProfileData
)
