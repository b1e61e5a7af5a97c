/*
 * Describes the response shape of a dashboard query that fetches two root fields in one request.
 * One is a user's completed-lesson events from the learn profile; the other is the lessons home
 * for a user and subject, with theme lesson lists, subjects and the selected subject's id. Both
 * lesson lists reuse LessonWithCompletionSelections through a LessonWithCompletion fragment, and
 * the userId variable feeds both root fields. Child lists are declared above their parents because
 * the object initializes its properties in order.
 */
package me.greenlight.learn.data.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import me.greenlight.learn.data.graphql.fragment.selections.LessonWithCompletionSelections
import me.greenlight.learn.data.graphql.fragment.selections.subjectSelections
import me.greenlight.learn.data.graphql.type.EngagementEvent
import me.greenlight.learn.data.graphql.type.GraphQLID
import me.greenlight.learn.data.graphql.type.GraphQLString
import me.greenlight.learn.data.graphql.type.LessonWithCompletion
import me.greenlight.learn.data.graphql.type.LessonsHome
import me.greenlight.learn.data.graphql.type.Subject
import me.greenlight.learn.data.graphql.type.ThemeLessons
import me.greenlight.learn.data.graphql.type.UserLearnProfile

public object ParentVisibilityDashboardQuerySelections {
  /**
   * Used under the aliased lesson field of a completed-lesson event; __typename lets the fragment
   * be matched to LessonWithCompletion.
   */
  private val __lesson = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "LessonWithCompletion",
      possibleTypes = listOf("LessonWithCompletion")
    ).selections(LessonWithCompletionSelections.__root).build()
  )

  /**
   * The server field is lesson, but the alias makes it appear under lessonWithCompletion in the
   * response, so anything reading the response must look for that key.
   */
  private val __onLessonCompletedEvent = listOf(
    CompiledField.Builder(
      name = "lesson",
      type = CompiledNotNullType(LessonWithCompletion.type)
    ).alias("lessonWithCompletion").selections(__lesson).build()
  )

  /**
   * Only entries whose __typename is LessonCompletedEvent get the lesson selection; any other
   * event type in the list keeps only __typename.
   */
  private val __engagementEvents = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "LessonCompletedEvent",
      possibleTypes = listOf("LessonCompletedEvent")
    ).selections(__onLessonCompletedEvent).build()
  )

  /**
   * engagementEvents appears as completedLessons in the response. The list may be null, but its
   * entries may not.
   */
  private val __learnProfile = listOf(
    CompiledField.Builder(
      name = "engagementEvents",
      type = CompiledListType(CompiledNotNullType(EngagementEvent.type))
    ).alias("completedLessons").selections(__engagementEvents).build()
  )

  /**
   * Selection for each entry of a theme's lessons list, matched by __typename to the
   * LessonWithCompletion fragment.
   */
  private val __lessons = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "LessonWithCompletion",
      possibleTypes = listOf("LessonWithCompletion")
    ).selections(LessonWithCompletionSelections.__root).build()
  )

  /**
   * "lessons" wraps LessonWithCompletion.type in CompiledListType only, while "theme" uses CompiledNotNullType. The two
   * wrappings are not interchangeable.
   */
  private val __themeLessons = listOf(
    CompiledField.Builder(
      name = "lessons",
      type = CompiledListType(LessonWithCompletion.type)
    ).selections(__lessons).build(),
    CompiledField.Builder(
      name = "theme",
      type = CompiledNotNullType(GraphQLString.type)
    ).build()
  )

  private val __subjects = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Subject",
      possibleTypes = listOf("Subject")
    ).selections(subjectSelections.__root).build()
  )

  /**
   * Only the id of the selected subject is fetched, not the full subject fragment used for the
   * subjects list.
   */
  private val __selectedSubject = listOf(
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
    ).build()
  )

  /**
   * themeLessons is [ThemeLessons!]; subjects is [Subject], so a subjects entry may be null;
   * selectedSubject may be null as a whole.
   */
  private val __lessonsHome = listOf(
    CompiledField.Builder(
      name = "themeLessons",
      type = CompiledListType(CompiledNotNullType(ThemeLessons.type))
    ).selections(__themeLessons).build(),
    CompiledField.Builder(
      name = "subjects",
      type = CompiledListType(Subject.type)
    ).selections(__subjects).build(),
    CompiledField.Builder(
      name = "selectedSubject",
      type = Subject.type
    ).selections(__selectedSubject).build()
  )

  /**
   * Both root fields share the userId variable, and lessonsHome also takes subjectId. Both root
   * types are bare, so either may be null on its own; for example, a null learnProfile can arrive
   * next to a filled lessonsHome.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "learnProfile",
      type = UserLearnProfile.type
    ).arguments(listOf(
      CompiledArgument.Builder("userId",
          CompiledVariable("userId")).build()
      )
    ).selections(__learnProfile).build(),
    CompiledField.Builder(
      name = "lessonsHome",
      type = LessonsHome.type
    ).arguments(listOf(
      CompiledArgument.Builder("subjectId",
          CompiledVariable("subjectId")).build(),
      CompiledArgument.Builder("userId",
          CompiledVariable("userId")).build()
      )
    ).selections(__lessonsHome).build()
  )
}
