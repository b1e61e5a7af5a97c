/*
 * Describes a query with no variables that fetches a sample lesson through the parentSampleLesson
 * field, using the same lesson fragment text as the lesson-by-id query. serializeVariables writes
 * nothing, and the Data adapter parses the reply into Data. ParentSampleLesson pairs the returned
 * __typename with the parsed lesson fragment object. The class holds no fields, so equals and
 * hashCode are overridden to make equality depend on the class alone.
 */
package me.greenlight.learn.data.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import me.greenlight.learn.data.graphql.adapter.ParentSampleLessonQuery_ResponseAdapter

import me.greenlight.learn.data.graphql.selections.ParentSampleLessonQuerySelections

class ParentSampleLessonQuery() : Query<ParentSampleLessonQuery.Data> {
  override fun id(): String = OPERATION_ID
  override fun document(): String = OPERATION_DOCUMENT
  override fun name(): String = OPERATION_NAME
  /**
   * The document declares no variables, so the writer is left untouched.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}
  override fun adapter(): Adapter<Data> = ParentSampleLessonQuery_ResponseAdapter.Data.obj()
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = me.greenlight.learn.data.graphql.type.Query.type
  )
  .selections(selections = ParentSampleLessonQuerySelections.__root)
  .build()

  companion object {
    const val OPERATION_ID: String = "4a5eb217e69fd10646a7dcdf8097b4af39275e249f7ad1861c47b00834ebc530"
    const val OPERATION_NAME: String = "ParentSampleLesson"
    val OPERATION_DOCUMENT: String
      get() =
        "query ParentSampleLesson { parentSampleLesson { __typename ...lesson } } fragment item on LessonSegmentItem { value text } fragment lesson on Lesson { id xps coins intro { title description image } segments { __typename id title xps ... on LessonContentSegment { body image audio } ... on LessonVideoSegment { video } ... on LessonTestSegment { feedback { correctAnswerTitle correctAnswerBody correctAnswerImage incorrectAnswerTitle incorrectAnswerBody incorrectAnswerImage } } ... on LessonBinaryChoiceSegment { statement answer } ... on LessonMultipleChoiceSegment { question options { __typename ...item } answerValue: answer } ... on LessonScenarioSegment { scenario showOptionsAction image options { item { __typename ...item } feedback feedbackImage } } ... on LessonCategorySegment { itemsToCategorize { category item { __typename ...item } } categoryOption1 { __typename ...item } categoryOption2 { __typename ...item } } ... on LessonGameSegment { templateUrl mediumScoreXps lowScoreXps questions { question options { __typename ...item } answer } } } outro { title image successImage } subject { id name selector { image selectedBackgroundColor selectedTextColor unselectedBackgroundColor unselectedTextColor } } colorTheme { background accent1 accent2 text textOnAccent } quests { __typename ...quest } } fragment quest on Quest { id title completedTasks totalTasks }"
  }

  /**
   * Every instance gives the same hash, which matches equals below, so all instances collapse into
   * one key in hash-based collections.
   */
  override fun hashCode(): Int = ParentSampleLessonQuery::class.hashCode()

  /**
   * With no state to compare, any two instances are equal; null or an object of any other class
   * gives false.
   */
  override fun equals(other: Any?): Boolean = other !== null && other::class == ParentSampleLessonQuery::class

  /**
   * Nullable, so callers must handle a reply in which no sample lesson comes back.
   */
  data class Data(
    val parentSampleLesson: ParentSampleLesson?,
  ) : Query.Data

  /**
   * The lesson fields are held in the shared fragment type, so code written against that fragment
   * works for this lesson and for the lesson-by-id query alike.
   */
  data class ParentSampleLesson(
    val __typename: String,
    val lesson: me.greenlight.learn.data.graphql.fragment.Lesson,
  )
}
