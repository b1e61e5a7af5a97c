/*
 * Describes the LessonCompleted GraphQL mutation for Apollo, which records a finished lesson from
 * a RecordLessonCompletedInput and reads back the score and any rewards. Its one variable is
 * required and is written through the variables adapter. The reply is read through the response
 * adapter into Data.
 */
package me.greenlight.learn.data.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import me.greenlight.learn.data.graphql.adapter.LessonCompletedMutation_ResponseAdapter
import me.greenlight.learn.data.graphql.adapter.LessonCompletedMutation_VariablesAdapter
import me.greenlight.learn.data.graphql.selections.LessonCompletedMutationSelections

data class LessonCompletedMutation(
  val input: me.greenlight.learn.data.graphql.type.RecordLessonCompletedInput
) : Mutation<LessonCompletedMutation.Data> {
  override fun id(): String = OPERATION_ID
  override fun document(): String = OPERATION_DOCUMENT
  override fun name(): String = OPERATION_NAME
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LessonCompletedMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }
  override fun adapter(): Adapter<Data> = LessonCompletedMutation_ResponseAdapter.Data.obj()
  /**
   * The root field is typed as the schema's Mutation, not Query, so the selection is read against
   * the mutation root.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = me.greenlight.learn.data.graphql.type.Mutation.type
  )
  .selections(selections = LessonCompletedMutationSelections.__root)
  .build()

  companion object {
    const val OPERATION_ID: String = "f7a265b47ff6c4601ac1a85ab42b1ed741e9544d9b1245fb96c5001d2e3f9184"
    const val OPERATION_NAME: String = "LessonCompleted"
    val OPERATION_DOCUMENT: String
      get() =
        "mutation LessonCompleted(\$input: RecordLessonCompletedInput!) { recordLessonCompleted(input: \$input) { results { successRatio healthDemerit earnedXps earnedCoins stars newHighScore } rewards { redemptionRequestId } } }"
  }

  /**
   * Unlike the query results, recordLessonCompleted, its results and every results field are
   * declared non-null; only rewards may be absent.
   */
  data class Data(
    val recordLessonCompleted: RecordLessonCompleted,
  ) : Mutation.Data

  data class RecordLessonCompleted(
    val results: Results,
    val rewards: List<Reward>?,
  )

  data class Results(
    val successRatio: Double,
    val healthDemerit: Int,
    val earnedXps: Int,
    val earnedCoins: Int,
    val stars: Int,
    val newHighScore: Boolean,
  )

  /**
   * Each reward carries only its redemptionRequestId, a String of the same name and kind that
   * CertificateQuery accepts as its redemptionRequestId variable.
   */
  data class Reward(
    val redemptionRequestId: String,
  )
}
