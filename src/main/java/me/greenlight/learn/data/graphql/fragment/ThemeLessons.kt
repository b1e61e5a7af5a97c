/*
 * Holds a theme with an optional list of lessons that may contain nulls. Each lesson pairs its
 * details with an optional completion that has a success ratio and stars.
 */
package me.greenlight.learn.data.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class ThemeLessons(
  val theme: String,
  val lessons: List<Lesson?>?,
) : Fragment.Data {
  data class Lesson(
    val lesson: Lesson1,
    val completion: Completion?,
  )

  data class Lesson1(
    val id: String,
    val title: String,
    val thumbnail: String?,
    val xps: Int?,
    val coins: Int?,
    val quests: List<Quest>?,
  )

  /**
   * Wraps the shared Quest fragment together with its __typename.
   */
  data class Quest(
    val __typename: String,
    val quest: me.greenlight.learn.data.graphql.fragment.Quest,
  )

  data class Completion(
    val successRatio: Double,
    val stars: Int,
  )
}
