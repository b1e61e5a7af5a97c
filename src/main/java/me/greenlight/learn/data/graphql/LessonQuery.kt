/*
 * Describes the Apollo query that loads one lesson by its lessonId, together with the completion
 * result for it. The client asks serializeVariables to write lessonId, sends the text from
 * document() or the id from id(), and parses the reply into Data with the adapter from adapter().
 * Data holds a nullable Lesson, which pairs a required Lesson1 with an optional Completion.
 * Lesson1 keeps the lesson fragment object next to its __typename. As a data class, two queries
 * with the same lessonId are equal and hash alike.
 */
package me.greenlight.learn.data.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import me.greenlight.learn.data.graphql.adapter.LessonQuery_ResponseAdapter
import me.greenlight.learn.data.graphql.adapter.LessonQuery_VariablesAdapter
import me.greenlight.learn.data.graphql.selections.LessonQuerySelections

data class LessonQuery(
  val lessonId: String
) : Query<LessonQuery.Data> {
  override fun id(): String = OPERATION_ID
  override fun document(): String = OPERATION_DOCUMENT
  override fun name(): String = OPERATION_NAME
  /**
   * Hands the whole query to the variables adapter, which writes lessonId as the value for the
   * document's required $lessonId.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LessonQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }
  /**
   * obj() wraps the Data adapter so that it opens and closes the JSON object around the fields it
   * reads.
   */
  override fun adapter(): Adapter<Data> = LessonQuery_ResponseAdapter.Data.obj()
  /**
   * Root field named data, typed as the schema Query type and carrying
   * LessonQuerySelections.__root, the tree that Apollo's normalized cache walks to store and read
   * this response.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = me.greenlight.learn.data.graphql.type.Query.type
  )
  .selections(selections = LessonQuerySelections.__root)
  .build()

  companion object {
    const val OPERATION_ID: String = "28a164ee61a2f8d2616fb5a918cf7c4706f5b217ec8fd2fbfc71cfb798953cdb"
    const val OPERATION_NAME: String = "Lesson"
    // In multiple-choice segments, answer is aliased to answerValue, so the reply carries that key
    // in place of answer.
    val OPERATION_DOCUMENT: String
      get() =
        "query Lesson(\$lessonId: ID!) { lesson(lessonId: \$lessonId) { lesson { __typename ...lesson } completion { lessonId successRatio healthDemerit newHighScore earnedXps earnedCoins stars } } } fragment item on LessonSegmentItem { value text } fragment lesson on Lesson { id xps coins intro { title description image } segments { __typename id title xps ... on LessonContentSegment { body image audio } ... on LessonVideoSegment { video } ... on LessonTestSegment { feedback { correctAnswerTitle correctAnswerBody correctAnswerImage incorrectAnswerTitle incorrectAnswerBody incorrectAnswerImage } } ... on LessonBinaryChoiceSegment { statement answer } ... on LessonMultipleChoiceSegment { question options { __typename ...item } answerValue: answer } ... on LessonScenarioSegment { scenario showOptionsAction image options { item { __typename ...item } feedback feedbackImage } } ... on LessonCategorySegment { itemsToCategorize { category item { __typename ...item } } categoryOption1 { __typename ...item } categoryOption2 { __typename ...item } } ... on LessonGameSegment { templateUrl mediumScoreXps lowScoreXps questions { question options { __typename ...item } answer } } } outro { title image successImage } subject { id name selector { image selectedBackgroundColor selectedTextColor unselectedBackgroundColor unselectedTextColor } } colorTheme { background accent1 accent2 text textOnAccent } quests { __typename ...quest } } fragment quest on Quest { id title completedTasks totalTasks }"
  }

  data class Data(
    val lesson: Lesson?,
  ) : Query.Data

  /**
   * Completion is nullable while the inner lesson is required, so a reply without completion data
   * still fits this type.
   */
  data class Lesson(
    val lesson: Lesson1,
    val completion: Completion?,
  )

  data class Lesson1(
    val __typename: String,
    val lesson: me.greenlight.learn.data.graphql.fragment.Lesson,
  )

  data class Completion(
    val lessonId: String,
    val successRatio: Double,
    val healthDemerit: Int,
    val newHighScore: Boolean,
    val earnedXps: Int,
    val earnedCoins: Int,
    val stars: Int,
  )
}
