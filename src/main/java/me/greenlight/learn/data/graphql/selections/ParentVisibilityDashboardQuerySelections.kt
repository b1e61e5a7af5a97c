package me.greenlight.learn.data.graphql.selections

import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.o_2
import com.apollographql.apollo3.api.p_2
import com.apollographql.apollo3.api.q_2
import com.apollographql.apollo3.api.u_2
import com.apollographql.apollo3.api.w_2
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
   * This list has the same contents as __lessons below but is a separate list, so a change here
   * does not reach the theme lessons.
   */
  private val __lesson = listOf(
    o_2.a_2(
      name = "__typename",
      type = q_2.b(GraphQLString.type)
    ).c(),
    p_2.a_2(
      name = "LessonWithCompletion",
      possibleTypes = listOf("LessonWithCompletion")
    ).b(LessonWithCompletionSelections.__root).a()
  )

  /**
   * Besides the field name "lesson", this entry carries the string "lessonWithCompletion". The two
   * names differ and are edited separately.
   */
  private val __onLessonCompletedEvent = listOf(
    o_2.a_2(
      name = "lesson",
      type = q_2.b(LessonWithCompletion.type)
    ).a("lessonWithCompletion").d(__lesson).c()
  )

  /**
   * Only events whose __typename is "LessonCompletedEvent" get the lesson selection. Other event
   * types yield only __typename.
   */
  private val __engagementEvents = listOf(
    o_2.a_2(
      name = "__typename",
      type = q_2.b(GraphQLString.type)
    ).c(),
    p_2.a_2(
      name = "LessonCompletedEvent",
      possibleTypes = listOf("LessonCompletedEvent")
    ).b(__onLessonCompletedEvent).a()
  )

  /**
   * "engagementEvents" also carries the string "completedLessons". Keep both strings as they are
   * unless both are changed deliberately.
   */
  private val __learnProfile = listOf(
    o_2.a_2(
      name = "engagementEvents",
      type = q_2.a(q_2.b(EngagementEvent.type))
    ).a("completedLessons").d(__engagementEvents).c()
  )

  private val __lessons = listOf(
    o_2.a_2(
      name = "__typename",
      type = q_2.b(GraphQLString.type)
    ).c(),
    p_2.a_2(
      name = "LessonWithCompletion",
      possibleTypes = listOf("LessonWithCompletion")
    ).b(LessonWithCompletionSelections.__root).a()
  )

  /**
   * "lessons" wraps LessonWithCompletion.type with q_2.a only, while "theme" uses q_2.b. The two
   * wrappings are not interchangeable.
   */
  private val __themeLessons = listOf(
    o_2.a_2(
      name = "lessons",
      type = q_2.a(LessonWithCompletion.type)
    ).d(__lessons).c(),
    o_2.a_2(
      name = "theme",
      type = q_2.b(GraphQLString.type)
    ).c()
  )

  private val __subjects = listOf(
    o_2.a_2(
      name = "__typename",
      type = q_2.b(GraphQLString.type)
    ).c(),
    p_2.a_2(
      name = "Subject",
      possibleTypes = listOf("Subject")
    ).b(subjectSelections.__root).a()
  )

  /**
   * Only the id of the selected subject is read here; the full subject fields come through
   * "subjects".
   */
  private val __selectedSubject = listOf(
    o_2.a_2(
      name = "id",
      type = q_2.b(GraphQLID.type)
    ).c()
  )

  private val __lessonsHome = listOf(
    o_2.a_2(
      name = "themeLessons",
      type = q_2.a(q_2.b(ThemeLessons.type))
    ).d(__themeLessons).c(),
    o_2.a_2(
      name = "subjects",
      type = q_2.a(Subject.type)
    ).d(__subjects).c(),
    o_2.a_2(
      name = "selectedSubject",
      type = Subject.type
    ).d(__selectedSubject).c()
  )

  /**
   * Both root fields bind "userId" to the same variable, so one value feeds the profile and the
   * home. "subjectId" is used only by "lessonsHome".
   */
  public val __root: List<u_2> = listOf(
    o_2.a_2(
      name = "learnProfile",
      type = UserLearnProfile.type
    ).b(listOf(
      n_2.a_2("userId",
          w_2("userId")).a()
      )
    ).d(__learnProfile).c(),
    o_2.a_2(
      name = "lessonsHome",
      type = LessonsHome.type
    ).b(listOf(
      n_2.a_2("subjectId",
          w_2("subjectId")).a(),
      n_2.a_2("userId",
          w_2("userId")).a()
      )
    ).d(__lessonsHome).c()
  )
}
