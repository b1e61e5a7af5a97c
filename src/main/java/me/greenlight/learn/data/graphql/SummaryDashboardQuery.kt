/*
 * Describes the query for a summary dashboard: the user's learn profile summary plus the lessons
 * home for an optional subject. It takes the same userId and Optional subjectId as the parent
 * visibility query and returns themed lessons with the same LessonWithCompletion fragment. It
 * reads the profile through the profileSummary fragment and subjects through the lighter
 * summarySubject fragment, which selects only id and name. Variables go through the variables
 * adapter, and the reply is parsed into Data with both roots nullable.
 */
package me.greenlight.learn.data.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import me.greenlight.learn.data.graphql.adapter.SummaryDashboardQuery_ResponseAdapter
import me.greenlight.learn.data.graphql.adapter.SummaryDashboardQuery_VariablesAdapter
import me.greenlight.learn.data.graphql.selections.SummaryDashboardQuerySelections

data class SummaryDashboardQuery(
  val userId: String,
  val subjectId: com.apollographql.apollo3.api.Optional<String?>
) : Query<SummaryDashboardQuery.Data> {
  override fun id(): String = OPERATION_ID
  override fun document(): String = OPERATION_DOCUMENT
  override fun name(): String = OPERATION_NAME
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SummaryDashboardQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }
  override fun adapter(): Adapter<Data> = SummaryDashboardQuery_ResponseAdapter.Data.obj()
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = me.greenlight.learn.data.graphql.type.Query.type
  )
  .selections(selections = SummaryDashboardQuerySelections.__root)
  .build()

  companion object {
    const val OPERATION_ID: String = "b6342f3d335471caf5c762e73d963753bd6ebb7c4fe980c02afc2c146486d7c3"
    const val OPERATION_NAME: String = "SummaryDashboard"
    val OPERATION_DOCUMENT: String
      get() =
        "query SummaryDashboard(\$userId: ID!, \$subjectId: ID) { learnProfile(userId: \$userId) { __typename ...profileSummary } lessonsHome(subjectId: \$subjectId, userId: \$userId) { themeLessons { lessons { __typename ...LessonWithCompletion } theme } subjects { __typename ...summarySubject } selectedSubject { id } } } fragment profileSummary on UserLearnProfile { id state level completedLessonCount } fragment LessonWithCompletion on LessonWithCompletion { lesson { id title thumbnail video description } completion { lessonId completedDate } } fragment summarySubject on Subject { id name }"
  }

  data class Data(
    val learnProfile: LearnProfile?,
    val lessonsHome: LessonsHome?,
  ) : Query.Data

  /**
   * A fragment wrapper holding __typename and ProfileSummary, which selects id, state, level and
   * completedLessonCount.
   */
  data class LearnProfile(
    val __typename: String,
    val profileSummary: me.greenlight.learn.data.graphql.fragment.ProfileSummary,
  )

  /**
   * subjects and each theme's lessons may contain null entries; the themeLessons entries
   * themselves are non-null.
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
   * Wraps SummarySubject, so only id and name are available here and no selector image or colors.
   */
  data class Subject(
    val __typename: String,
    val summarySubject: me.greenlight.learn.data.graphql.fragment.SummarySubject,
  )

  /**
   * Only the id of the selected subject is selected.
   */
  data class SelectedSubject(
    val id: String,
  )
}
