/*
 * Builds the Apollo compiled selection tree for a query that fetches a user's learn profile and
 * the lessons home in one request. __root holds two top-level fields: learnProfile takes the
 * userId variable, and lessonsHome takes subjectId and userId, so both fields share one userId
 * value. Profile, lesson and subject fields come from fragment selections held in other objects.
 * Each of those fragments is spread next to __typename. The private lists are declared innermost
 * first, because each list is read while the next one is initialized.
 */
package me.greenlight.learn.data.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import me.greenlight.learn.data.graphql.fragment.selections.LessonWithCompletionSelections
import me.greenlight.learn.data.graphql.fragment.selections.profileSummarySelections
import me.greenlight.learn.data.graphql.fragment.selections.summarySubjectSelections
import me.greenlight.learn.data.graphql.type.GraphQLID
import me.greenlight.learn.data.graphql.type.GraphQLString
import me.greenlight.learn.data.graphql.type.LessonWithCompletion
import me.greenlight.learn.data.graphql.type.LessonsHome
import me.greenlight.learn.data.graphql.type.Subject
import me.greenlight.learn.data.graphql.type.ThemeLessons
import me.greenlight.learn.data.graphql.type.UserLearnProfile

object SummaryDashboardQuerySelections {
  /**
   * __typename is selected beside the fragment, so the response object's type can be checked
   * against the fragment's UserLearnProfile condition.
   */
  private val __learnProfile: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("UserLearnProfile", listOf("UserLearnProfile"))
      .selections(profileSummarySelections.__root)
      .build()
  )

  /**
   * Each lesson item gets the LessonWithCompletion fragment fields together with its __typename.
   */
  private val __lessons: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("LessonWithCompletion", listOf("LessonWithCompletion"))
      .selections(LessonWithCompletionSelections.__root)
      .build()
  )

  /**
   * lessons is a nullable list that may contain null items, while theme is a required string on
   * every theme group.
   */
  private val __themeLessons: List<CompiledSelection> = listOf(
    CompiledField.Builder("lessons", LessonWithCompletion.type.list())
      .selections(__lessons)
      .build(),
    CompiledField.Builder("theme", GraphQLString.type.notNull()).build()
  )

  private val __subjects: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Subject", listOf("Subject"))
      .selections(summarySubjectSelections.__root)
      .build()
  )

  /**
   * Only the selected subject's id is read here; full subject details arrive through the subjects
   * list instead.
   */
  private val __selectedSubject: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build()
  )

  /**
   * themeLessons is a nullable list whose items are non-null, whereas subjects allows both a null
   * list and null items.
   */
  private val __lessonsHome: List<CompiledSelection> = listOf(
    CompiledField.Builder("themeLessons", ThemeLessons.type.notNull().list())
      .selections(__themeLessons)
      .build(),
    CompiledField.Builder("subjects", Subject.type.list())
      .selections(__subjects)
      .build(),
    CompiledField.Builder("selectedSubject", Subject.type)
      .selections(__selectedSubject)
      .build()
  )

  /**
   * learnProfile and lessonsHome both read the same userId variable, so one value drives both
   * fields.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("learnProfile", UserLearnProfile.type)
      .arguments(listOf(
        CompiledArgument.Builder("userId", CompiledVariable("userId")).build()
      ))
      .selections(__learnProfile)
      .build(),
    CompiledField.Builder("lessonsHome", LessonsHome.type)
      .arguments(listOf(
        CompiledArgument.Builder("subjectId", CompiledVariable("subjectId")).build(),
        CompiledArgument.Builder("userId", CompiledVariable("userId")).build()
      ))
      .selections(__lessonsHome)
      .build()
  )
}
