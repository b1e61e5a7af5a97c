/*
 * Describes a query with no variables that fetches the content of a share screen: hero image,
 * title, description, call to action, link, share text and terms. Writing variables does nothing,
 * the reply is parsed into Data, and equality depends on the class alone because instances hold no
 * state.
 */
package me.greenlight.learn.data.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import me.greenlight.learn.data.graphql.adapter.ShareDetailsQuery_ResponseAdapter

import me.greenlight.learn.data.graphql.selections.ShareDetailsQuerySelections

class ShareDetailsQuery() : Query<ShareDetailsQuery.Data> {
  override fun id(): String = OPERATION_ID
  override fun document(): String = OPERATION_DOCUMENT
  override fun name(): String = OPERATION_NAME
  /**
   * No variables are declared in the document, so nothing is written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}
  override fun adapter(): Adapter<Data> = ShareDetailsQuery_ResponseAdapter.Data.obj()
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = me.greenlight.learn.data.graphql.type.Query.type
  )
  .selections(selections = ShareDetailsQuerySelections.__root)
  .build()

  companion object {
    const val OPERATION_ID: String = "2f41b661978634b2a2a360c71ba19fb0b3d1290b4bda31c7bfb3e4791499f910"
    const val OPERATION_NAME: String = "ShareDetails"
    val OPERATION_DOCUMENT: String
      get() =
        "query ShareDetails { shareDetails { heroImage screenTitle description screenCTA shareLink shareText terms } }"
  }

  /**
   * Constant for the class, so it agrees with equals below for every instance.
   */
  override fun hashCode(): Int = ShareDetailsQuery::class.hashCode()

  /**
   * Any two instances are equal; null or another class gives false.
   */
  override fun equals(other: Any?): Boolean = other !== null && other::class == ShareDetailsQuery::class

  data class Data(
    val shareDetails: ShareDetails?,
  ) : Query.Data

  /**
   * Every field is nullable, so the screen has to cope with any one of them missing.
   */
  data class ShareDetails(
    val heroImage: String?,
    val screenTitle: String?,
    val description: String?,
    val screenCTA: String?,
    val shareLink: String?,
    val shareText: String?,
    val terms: String?,
  )
}
