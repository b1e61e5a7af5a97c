/*
 * Builds a theme's lesson tree from the leaves upward: quests, then lesson, then completion, then
 * each lesson entry, then the root of theme and lessons. Each private list is attached to its
 * parent field through selections(). Each list has to be declared above the list that uses it,
 * because an object's vals initialize top to bottom. The quest leaf reuses questSelections.__root
 * instead of listing the quest fields again.
 */
package me.greenlight.learn.data.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import me.greenlight.learn.data.graphql.type.CompletedLesson
import me.greenlight.learn.data.graphql.type.GraphQLFloat
import me.greenlight.learn.data.graphql.type.GraphQLID
import me.greenlight.learn.data.graphql.type.GraphQLInt
import me.greenlight.learn.data.graphql.type.GraphQLString
import me.greenlight.learn.data.graphql.type.Lesson
import me.greenlight.learn.data.graphql.type.LessonWithCompletion
import me.greenlight.learn.data.graphql.type.Quest

// Compiled selection set of the theme lessons fragment, as ThemeLessonsImpl_ResponseAdapter reads it.
object themeLessonsSelections {
  /**
   * Selects __typename next to the Quest fragment, so that each element's concrete type can be
   * matched against the fragment's type condition.
   */
  private val __quests: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", CompiledNotNullType(GraphQLString.type)).build(),
    CompiledFragment.Builder("Quest", listOf("Quest")).selections(questSelections.__root).build(),
  )

  /**
   * Only id and title are required here. The thumbnail, xps, coins and the quests list may each be
   * null.
   */
  private val __lesson: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", CompiledNotNullType(GraphQLID.type)).build(),
    CompiledField.Builder("title", CompiledNotNullType(GraphQLString.type)).build(),
    CompiledField.Builder("thumbnail", GraphQLString.type).build(),
    CompiledField.Builder("xps", GraphQLInt.type).build(),
    CompiledField.Builder("coins", GraphQLInt.type).build(),
    CompiledField.Builder("quests", CompiledListType(CompiledNotNullType(Quest.type))).selections(__quests).build(),
  )

  /**
   * Both fields are non-null. The completion itself is nullable in __lessons, though, so a lesson
   * without a completion has neither value.
   */
  private val __completion: List<CompiledSelection> = listOf(
    CompiledField.Builder("successRatio", CompiledNotNullType(GraphQLFloat.type)).build(),
    CompiledField.Builder("stars", CompiledNotNullType(GraphQLInt.type)).build(),
  )

  private val __lessons: List<CompiledSelection> = listOf(
    CompiledField.Builder("lesson", CompiledNotNullType(Lesson.type)).selections(__lesson).build(),
    CompiledField.Builder("completion", CompletedLesson.type).selections(__completion).build(),
  )

  /**
   * lessons is a nullable list whose entries may also be null. theme is a required string.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("theme", CompiledNotNullType(GraphQLString.type)).build(),
    CompiledField.Builder("lessons", CompiledListType(LessonWithCompletion.type)).selections(__lessons).build(),
  )
}
