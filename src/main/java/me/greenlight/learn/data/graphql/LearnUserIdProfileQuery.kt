/*
 * Describes the LearnUserIdProfile GraphQL query for Apollo, which loads the learn profile of the
 * user whose id is given. That profile covers level, state, lesson count, visibility, landing
 * screen, selected skin, skins, badge awards and completed-lesson events. The reply is read
 * through the response adapter into Data, where the profile is the UserLearnProfile fragment's
 * data.
 */
package me.greenlight.learn.data.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import me.greenlight.learn.data.graphql.adapter.LearnUserIdProfileQuery_ResponseAdapter
import me.greenlight.learn.data.graphql.adapter.LearnUserIdProfileQuery_VariablesAdapter
import me.greenlight.learn.data.graphql.selections.LearnUserIdProfileQuerySelections

/**
 * id is required (ID! in the document) and is passed to learnProfile as its userId argument.
 */
data class LearnUserIdProfileQuery(
  val id: String
) : Query<LearnUserIdProfileQuery.Data> {
  override fun id(): String = OPERATION_ID
  override fun document(): String = OPERATION_DOCUMENT
  override fun name(): String = OPERATION_NAME
  /**
   * Writes the single id variable through the matching variables adapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LearnUserIdProfileQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }
  override fun adapter(): Adapter<Data> = LearnUserIdProfileQuery_ResponseAdapter.Data.obj()
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = me.greenlight.learn.data.graphql.type.Query.type
  )
  .selections(selections = LearnUserIdProfileQuerySelections.__root)
  .build()

  companion object {
    const val OPERATION_ID: String = "835fe3f8b44dddabb02b046adc10771ef351ddb58925143606508b662593526d"
    const val OPERATION_NAME: String = "LearnUserIdProfile"
    val OPERATION_DOCUMENT: String
      get() =
        "query LearnUserIdProfile(\$id: ID!) { learnProfile(userId: \$id) { __typename ...userLearnProfile } } fragment userLearnProfile on UserLearnProfile { id state level completedLessonCount learnVisible landingScreen selectedSkin skins { id reference name image heroImage } awards { __typename ... on Badge { image } } engagementEvents { __typename ... on LessonCompletedEvent { lesson { lesson { id title } } } } }"
  }

  data class Data(
    val learnProfile: LearnProfile?,
  ) : Query.Data

  /**
   * learnProfile in Data is null when no profile comes back; otherwise __typename sits beside the
   * fragment data.
   */
  data class LearnProfile(
    val __typename: String,
    val userLearnProfile: me.greenlight.learn.data.graphql.fragment.UserLearnProfile,
  )
}
