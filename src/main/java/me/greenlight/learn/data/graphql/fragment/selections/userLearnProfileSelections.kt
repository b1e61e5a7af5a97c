/*
 * Describes what a learn profile read selects: scalar profile fields at the root, plus three lists
 * whose elements carry nested selections. Skins select plain fields. Awards and engagement events
 * are abstract types, so each of them selects __typename and adds fields only through one
 * type-conditioned fragment. Each private list sits above the list that uses it, because the
 * object's vals are set in declaration order.
 */
package me.greenlight.learn.data.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import me.greenlight.learn.data.graphql.type.Award
import me.greenlight.learn.data.graphql.type.EngagementEvent
import me.greenlight.learn.data.graphql.type.GraphQLBoolean
import me.greenlight.learn.data.graphql.type.GraphQLID
import me.greenlight.learn.data.graphql.type.GraphQLInt
import me.greenlight.learn.data.graphql.type.GraphQLString
import me.greenlight.learn.data.graphql.type.LandingScreenEnum
import me.greenlight.learn.data.graphql.type.Lesson
import me.greenlight.learn.data.graphql.type.LessonWithCompletion
import me.greenlight.learn.data.graphql.type.ProfileState
import me.greenlight.learn.data.graphql.type.Skin

// Compiled selection set of the user learn profile fragment: the fields LearnSDK and the partner
// area read (state, level, lesson count, landing screen, skins, awards, engagement events).
object userLearnProfileSelections {
  /**
   * In each skin, id, reference and name are required, while both images are optional.
   */
  private val __skins: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", CompiledNotNullType(GraphQLID.type)).build(),
    CompiledField.Builder("reference", CompiledNotNullType(GraphQLString.type)).build(),
    CompiledField.Builder("name", CompiledNotNullType(GraphQLString.type)).build(),
    CompiledField.Builder("image", GraphQLString.type).build(),
    CompiledField.Builder("heroImage", GraphQLString.type).build(),
  )

  /**
   * These fields are added only for awards whose type is Badge. Any other award type yields just
   * __typename.
   */
  private val __onBadge: List<CompiledSelection> = listOf(
    CompiledField.Builder("image", GraphQLString.type).build(),
  )

  private val __awards: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", CompiledNotNullType(GraphQLString.type)).build(),
    CompiledFragment.Builder("Badge", listOf("Badge")).selections(__onBadge).build(),
  )

  /**
   * This is the innermost level of the event path engagementEvents, then lesson
   * (LessonWithCompletion), then lesson (Lesson), then id and title.
   */
  private val __lesson1: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", CompiledNotNullType(GraphQLID.type)).build(),
    CompiledField.Builder("title", CompiledNotNullType(GraphQLString.type)).build(),
  )

  /**
   * Wraps __lesson1 under the lesson field of LessonWithCompletion. Nothing about the completion
   * itself is selected.
   */
  private val __lesson: List<CompiledSelection> = listOf(
    CompiledField.Builder("lesson", CompiledNotNullType(Lesson.type)).selections(__lesson1).build(),
  )

  /**
   * Only a LessonCompletedEvent carries a lesson, and there it is non-null.
   */
  private val __onLessonCompletedEvent: List<CompiledSelection> = listOf(
    CompiledField.Builder("lesson", CompiledNotNullType(LessonWithCompletion.type)).selections(__lesson).build(),
  )

  /**
   * Any other EngagementEvent type is read with __typename alone.
   */
  private val __engagementEvents: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", CompiledNotNullType(GraphQLString.type)).build(),
    CompiledFragment.Builder("LessonCompletedEvent", listOf("LessonCompletedEvent"))
      .selections(__onLessonCompletedEvent).build(),
  )

  /**
   * Only id and learnVisible are non-null. Every other root field may come back null, including
   * all three lists, though the elements inside those lists are non-null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", CompiledNotNullType(GraphQLID.type)).build(),
    CompiledField.Builder("state", ProfileState.type).build(),
    CompiledField.Builder("level", GraphQLInt.type).build(),
    CompiledField.Builder("completedLessonCount", GraphQLInt.type).build(),
    CompiledField.Builder("learnVisible", CompiledNotNullType(GraphQLBoolean.type)).build(),
    CompiledField.Builder("landingScreen", LandingScreenEnum.type).build(),
    CompiledField.Builder("selectedSkin", GraphQLString.type).build(),
    CompiledField.Builder("skins", CompiledListType(CompiledNotNullType(Skin.type))).selections(__skins).build(),
    CompiledField.Builder("awards", CompiledListType(CompiledNotNullType(Award.type))).selections(__awards).build(),
    CompiledField.Builder("engagementEvents", CompiledListType(CompiledNotNullType(EngagementEvent.type)))
      .selections(__engagementEvents).build(),
  )
}
