/*
 * Writes the single required id variable of a LearnUserIdProfileQuery as an "id" string field into
 * an object the caller has already opened; fromJson always throws, because this adapter only
 * supports writing variables.
 */
package me.greenlight.learn.data.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import me.greenlight.learn.data.graphql.LearnUserIdProfileQuery

object LearnUserIdProfileQuery_VariablesAdapter : Adapter<LearnUserIdProfileQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LearnUserIdProfileQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LearnUserIdProfileQuery) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
