/*
 * Holds a user's learn profile, in which only id and learnVisible are required. The profile may
 * also carry a state, a level, a lesson count, a landing screen, a selected skin, and lists of
 * skins, awards and engagement events. Awards and events always keep their __typename next to any
 * type-specific part.
 */
package me.greenlight.learn.data.graphql.fragment

import com.apollographql.apollo3.api.Fragment
import me.greenlight.learn.data.graphql.type.LandingScreenEnum
import me.greenlight.learn.data.graphql.type.ProfileState

data class UserLearnProfile(
  val id: String,
  val state: ProfileState?,
  val level: Int?,
  val completedLessonCount: Int?,
  val learnVisible: Boolean,
  val landingScreen: LandingScreenEnum?,
  val selectedSkin: String?,
  val skins: List<Skin>?,
  val awards: List<Award>?,
  val engagementEvents: List<EngagementEvent>?,
) : Fragment.Data {
  data class Skin(
    val id: String,
    val reference: String,
    val name: String,
    val image: String?,
    val heroImage: String?,
  )

  data class Award(
    val __typename: String,
    /**
     * Inline fragment on Badge when __typename == "Badge"
     */
    val onBadge: OnBadge?,
  )

  data class OnBadge(
    val image: String?,
  )

  data class EngagementEvent(
    val __typename: String,
    /**
     * Inline fragment on LessonCompletedEvent when __typename == "LessonCompletedEvent"
     */
    val onLessonCompletedEvent: OnLessonCompletedEvent?,
  )

  data class OnLessonCompletedEvent(
    val lesson: Lesson,
  )

  /**
   * A completed lesson's id and title sit two levels down, at
   * onLessonCompletedEvent.lesson.lesson, mirroring the nested "lesson" objects in the response.
   */
  data class Lesson(
    val lesson: Lesson1,
  )

  data class Lesson1(
    val id: String,
    val title: String,
  )
}
