/*
 * Describes the FirstTimeLesson GraphQL query for Apollo. It takes no variables and asks for a
 * single lesson with every segment kind, its intro, outro, subject, colours and quests. The reply
 * is read through the response adapter into Data, whose lesson is the Lesson fragment's data.
 * Because there are no variables, serializeVariables writes nothing and every instance stands for
 * the same request.
 */
package me.greenlight.learn.data.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import me.greenlight.learn.data.graphql.adapter.FirstTimeLessonQuery_ResponseAdapter

import me.greenlight.learn.data.graphql.selections.FirstTimeLessonQuerySelections

class FirstTimeLessonQuery() : Query<FirstTimeLessonQuery.Data> {
  override fun id(): String = OPERATION_ID
  override fun document(): String = OPERATION_DOCUMENT
  override fun name(): String = OPERATION_NAME
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}
  override fun adapter(): Adapter<Data> = FirstTimeLessonQuery_ResponseAdapter.Data.obj()
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = me.greenlight.learn.data.graphql.type.Query.type
  )
  .selections(selections = FirstTimeLessonQuerySelections.__root)
  .build()

  companion object {
    const val OPERATION_ID: String = "07a17500a9db6f39dd5889db7b4949661880a2878940ef5f9dbcf197e3060a4d"
    const val OPERATION_NAME: String = "FirstTimeLesson"
    // In the document the multiple-choice segment's answer is aliased as answerValue, so the reply
    // carries it under that name. Fields of a segment kind come only when its inline fragment
    // matches that segment's __typename.
    val OPERATION_DOCUMENT: String
      get() =
        "query FirstTimeLesson { firstTimeLesson { __typename ...lesson } } fragment item on LessonSegmentItem { value text } fragment lesson on Lesson { id xps coins intro { title description image } segments { __typename id title xps ... on LessonContentSegment { body image audio } ... on LessonVideoSegment { video } ... on LessonTestSegment { feedback { correctAnswerTitle correctAnswerBody correctAnswerImage incorrectAnswerTitle incorrectAnswerBody incorrectAnswerImage } } ... on LessonBinaryChoiceSegment { statement answer } ... on LessonMultipleChoiceSegment { question options { __typename ...item } answerValue: answer } ... on LessonScenarioSegment { scenario showOptionsAction image options { item { __typename ...item } feedback feedbackImage } } ... on LessonCategorySegment { itemsToCategorize { category item { __typename ...item } } categoryOption1 { __typename ...item } categoryOption2 { __typename ...item } } ... on LessonGameSegment { templateUrl mediumScoreXps lowScoreXps questions { question options { __typename ...item } answer } } } outro { title image successImage } subject { id name selector { image selectedBackgroundColor selectedTextColor unselectedBackgroundColor unselectedTextColor } } colorTheme { background accent1 accent2 text textOnAccent } quests { __typename ...quest } } fragment quest on Quest { id title completedTasks totalTasks }"
  }

  /**
   * The class holds no properties, so hashCode and equals go by class alone: every
   * FirstTimeLessonQuery equals every other and has the same hash.
   */
  override fun hashCode(): Int = FirstTimeLessonQuery::class.hashCode()

  override fun equals(other: Any?): Boolean = other !== null && other::class == FirstTimeLessonQuery::class

  data class Data(
    val firstTimeLesson: FirstTimeLesson?,
  ) : Query.Data

  /**
   * firstTimeLesson in Data is null when the reply carries none; when it is present, __typename
   * sits beside the Lesson fragment's fields.
   */
  data class FirstTimeLesson(
    val __typename: String,
    val lesson: me.greenlight.learn.data.graphql.fragment.Lesson,
  )
}
