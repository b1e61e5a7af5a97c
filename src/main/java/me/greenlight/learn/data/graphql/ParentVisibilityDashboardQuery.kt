/*
 * Describes the query behind a dashboard that puts a user's completed lessons next to the lessons
 * home for a subject. userId is always sent, while subjectId is an Optional so it can be left out
 * of the variables; serializeVariables hands both to the variables adapter. The reply fills Data
 * with two nullable roots. learnProfile carries engagement events under the alias
 * completedLessons. lessonsHome carries themed lessons, subjects and the selected subject id.
 * Completed lessons and themed lessons both hold the same LessonWithCompletion fragment type.
 */
package me.greenlight.learn.data.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import me.greenlight.learn.data.graphql.adapter.ParentVisibilityDashboardQuery_ResponseAdapter
import me.greenlight.learn.data.graphql.adapter.ParentVisibilityDashboardQuery_VariablesAdapter
import me.greenlight.learn.data.graphql.selections.ParentVisibilityDashboardQuerySelections

data class ParentVisibilityDashboardQuery(
  val userId: String,
  val subjectId: com.apollographql.apollo3.api.Optional<String?>
) : Query<ParentVisibilityDashboardQuery.Data> {
  override fun id(): String = OPERATION_ID
  override fun document(): String = OPERATION_DOCUMENT
  override fun name(): String = OPERATION_NAME
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ParentVisibilityDashboardQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }
  override fun adapter(): Adapter<Data> = ParentVisibilityDashboardQuery_ResponseAdapter.Data.obj()
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = me.greenlight.learn.data.graphql.type.Query.type
  )
  .selections(selections = ParentVisibilityDashboardQuerySelections.__root)
  .build()

  companion object {
    const val OPERATION_ID: String = "0475ee3af66e66cc704078606125681cef65e62494a5c2b6342e15df9d54a454"
    const val OPERATION_NAME: String = "ParentVisibilityDashboard"
    val OPERATION_DOCUMENT: String
      get() =
        "query ParentVisibilityDashboard(\$userId: ID!, \$subjectId: ID) { learnProfile(userId: \$userId) { completedLessons: engagementEvents { __typename ... on LessonCompletedEvent { lessonWithCompletion: lesson { __typename ...LessonWithCompletion } } } } lessonsHome(subjectId: \$subjectId, userId: \$userId) { themeLessons { lessons { __typename ...LessonWithCompletion } theme } subjects { __typename ...subject } selectedSubject { id } } } fragment LessonWithCompletion on LessonWithCompletion { lesson { id title thumbnail video description } completion { lessonId completedDate } } fragment subject on Subject { id name selector { image selectedBackgroundColor selectedTextColor unselectedBackgroundColor unselectedTextColor } }"
  }

  data class Data(
    val learnProfile: LearnProfile?,
    val lessonsHome: LessonsHome?,
  ) : Query.Data

  /**
   * Holds every engagement event returned, not only completions, and the list itself may be null.
   */
  data class LearnProfile(
    val completedLessons: List<CompletedLesson>?,
  )

  /**
   * Events of any other type keep only their __typename.
   */
  data class CompletedLesson(
    val __typename: String,
    /**
     * Inline fragment on LessonCompletedEvent when __typename == "LessonCompletedEvent"
     */
    val onLessonCompletedEvent: OnLessonCompletedEvent?,
  )

  /**
   * Filled only for LessonCompletedEvent entries; the event's lesson field is aliased to
   * lessonWithCompletion in the document.
   */
  data class OnLessonCompletedEvent(
    val lessonWithCompletion: LessonWithCompletion,
  )

  data class LessonWithCompletion(
    val __typename: String,
    val lessonWithCompletion: me.greenlight.learn.data.graphql.fragment.LessonWithCompletion,
  )

  /**
   * subjects may contain null entries, and so may each theme's lessons, but the themeLessons
   * entries themselves are non-null.
   */
  data class LessonsHome(
    val themeLessons: List<ThemeLesson>?,
    val subjects: List<Subject?>?,
    val selectedSubject: SelectedSubject?,
  )

  data class ThemeLesson(
    val lessons: List<Lesson?>?,
    val theme: String,
  )

  data class Lesson(
    val __typename: String,
    val lessonWithCompletion: me.greenlight.learn.data.graphql.fragment.LessonWithCompletion,
  )

  /**
   * Wraps the subject fragment, which carries the id, the name and the selector's image and
   * colors.
   */
  data class Subject(
    val __typename: String,
    val subject: me.greenlight.learn.data.graphql.fragment.Subject,
  )

  /**
   * Only the id of the selected subject is selected.
   */
  data class SelectedSubject(
    val id: String,
  )
}
