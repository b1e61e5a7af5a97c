/*
 * Describes the LearnUserProfile GraphQL query for Apollo. It calls learnProfile with no argument
 * and reads the same UserLearnProfile fragment as the by-id query: state, level, lesson count,
 * visibility, landing screen, skins, badges and completed lessons. The reply goes through the
 * response adapter into Data.
 */
package me.greenlight.learn.data.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import me.greenlight.learn.data.graphql.adapter.LearnUserProfileQuery_ResponseAdapter

import me.greenlight.learn.data.graphql.selections.LearnUserProfileQuerySelections

class LearnUserProfileQuery() : Query<LearnUserProfileQuery.Data> {
  override fun id(): String = OPERATION_ID
  override fun document(): String = OPERATION_DOCUMENT
  override fun name(): String = OPERATION_NAME
  /**
   * The query takes no variables, so serializeVariables writes nothing to the writer.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}
  override fun adapter(): Adapter<Data> = LearnUserProfileQuery_ResponseAdapter.Data.obj()
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = me.greenlight.learn.data.graphql.type.Query.type
  )
  .selections(selections = LearnUserProfileQuerySelections.__root)
  .build()

  companion object {
    const val OPERATION_ID: String = "7c0a98b189052e59b05f2f6d704c3a766a7fbe658fcf4854773b773fd7c72ed0"
    const val OPERATION_NAME: String = "LearnUserProfile"
    val OPERATION_DOCUMENT: String
      get() =
        "query LearnUserProfile { learnProfile { __typename ...userLearnProfile } } fragment userLearnProfile on UserLearnProfile { id state level completedLessonCount learnVisible landingScreen selectedSkin skins { id reference name image heroImage } awards { __typename ... on Badge { image } } engagementEvents { __typename ... on LessonCompletedEvent { lesson { lesson { id title } } } } }"
  }

  /**
   * With no properties, hashCode and equals go by class alone, so every instance equals every
   * other and hashes the same.
   */
  override fun hashCode(): Int = LearnUserProfileQuery::class.hashCode()

  override fun equals(other: Any?): Boolean = other !== null && other::class == LearnUserProfileQuery::class

  data class Data(
    val learnProfile: LearnProfile?,
  ) : Query.Data

  /**
   * learnProfile is null when no profile comes back; when it is present, its __typename sits
   * beside the UserLearnProfile fragment's fields.
   */
  data class LearnProfile(
    val __typename: String,
    val userLearnProfile: me.greenlight.learn.data.graphql.fragment.UserLearnProfile,
  )
}
