/*
 * Carries a profile's id and state, both required, plus a level and lesson count that may be null.
 */
package me.greenlight.learn.data.graphql.fragment

import com.apollographql.apollo3.api.Fragment
import me.greenlight.learn.data.graphql.type.ProfileState

data class ProfileSummary(
  val id: String,
  val state: ProfileState,
  val level: Int?,
  val completedLessonCount: Int?,
) : Fragment.Data
