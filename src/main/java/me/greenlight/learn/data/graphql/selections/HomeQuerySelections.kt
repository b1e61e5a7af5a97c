/*
 * Describes the lessonsHome query, which takes riskSessionId and subjectId variables. It returns
 * the user's profile stats, recommended lessons with their quests, the subject list, the selected
 * subject and lessons grouped by theme. Quests, subjects and theme lessons reuse shared fragment
 * selections gated on __typename, while the profile and recommendation fields are listed inline.
 * Every nested list is declared above its parent because the object's properties initialize in
 * order, and a parent built first would capture a child that is not yet set.
 */
package me.greenlight.learn.data.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import me.greenlight.learn.data.graphql.fragment.selections.questSelections
import me.greenlight.learn.data.graphql.fragment.selections.subjectSelections
import me.greenlight.learn.data.graphql.fragment.selections.themeLessonsSelections
import me.greenlight.learn.data.graphql.type.GraphQLID
import me.greenlight.learn.data.graphql.type.GraphQLInt
import me.greenlight.learn.data.graphql.type.GraphQLString
import me.greenlight.learn.data.graphql.type.Lesson
import me.greenlight.learn.data.graphql.type.LessonsHome
import me.greenlight.learn.data.graphql.type.Quest
import me.greenlight.learn.data.graphql.type.Subject
import me.greenlight.learn.data.graphql.type.ThemeLessons
import me.greenlight.learn.data.graphql.type.UserLearnProfile

public object HomeQuerySelections {
  /**
   * All five profile fields are nullable Ints, so callers must handle a missing value for each
   * one.
   */
  private val __userProfile: List<CompiledSelection> = listOf(
    CompiledField.Builder("xps", GraphQLInt.type).build(),
    CompiledField.Builder("coins", GraphQLInt.type).build(),
    CompiledField.Builder("health", GraphQLInt.type).build(),
    CompiledField.Builder("maxHealth", GraphQLInt.type).build(),
    CompiledField.Builder("healthRefreshHours", GraphQLInt.type).build(),
  )

  private val __quests: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Quest", listOf("Quest")).selections(questSelections.__root).build(),
  )

  /**
   * Each recommended lesson has a non-null id and title, while its quests are typed [Quest!]: the
   * list can be null, but no element in it can be.
   */
  private val __recommendations: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("title", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("heroImage", GraphQLString.type).build(),
    CompiledField.Builder("xps", GraphQLInt.type).build(),
    CompiledField.Builder("coins", GraphQLInt.type).build(),
    CompiledField.Builder("quests", Quest.type.notNull().list()).selections(__quests).build(),
  )

  private val __subjects: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Subject", listOf("Subject")).selections(subjectSelections.__root).build(),
  )

  /**
   * Only the id of the selected subject is read, unlike the subjects list, which takes the full
   * Subject fragment.
   */
  private val __selectedSubject: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
  )

  private val __themeLessons: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("ThemeLessons", listOf("ThemeLessons")).selections(themeLessonsSelections.__root).build(),
  )

  /**
   * recommendations and subjects are nullable lists whose elements are also nullable. themeLessons
   * is typed [ThemeLessons!], which allows a null list but no null entries.
   */
  private val __lessonsHome: List<CompiledSelection> = listOf(
    CompiledField.Builder("userProfile", UserLearnProfile.type).selections(__userProfile).build(),
    CompiledField.Builder("recommendations", Lesson.type.list()).selections(__recommendations).build(),
    CompiledField.Builder("subjects", Subject.type.list()).selections(__subjects).build(),
    CompiledField.Builder("selectedSubject", Subject.type).selections(__selectedSubject).build(),
    CompiledField.Builder("themeLessons", ThemeLessons.type.notNull().list()).selections(__themeLessons).build(),
  )

  /**
   * Each argument is bound to the operation variable of the same name when the query runs.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("lessonsHome", LessonsHome.type).arguments(listOf(
    CompiledArgument.Builder("riskSessionId", CompiledVariable("riskSessionId")).build(),
    CompiledArgument.Builder("subjectId", CompiledVariable("subjectId")).build())).selections(__lessonsHome).build(),
  )
}
