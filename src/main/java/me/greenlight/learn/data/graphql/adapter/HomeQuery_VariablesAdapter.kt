/*
 * Writes the two optional string variables of a HomeQuery as JSON fields, but only when their
 * Optional is Present, so an Absent value leaves its key out instead of sending null; reading
 * variables back always throws.
 */
package me.greenlight.learn.data.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.present
import me.greenlight.learn.data.graphql.HomeQuery

object HomeQuery_VariablesAdapter : Adapter<HomeQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: HomeQuery) {
    // Example: subjectId = Present("s1") with riskSessionId Absent writes only "subjectId":"s1",
    // while Present(null) would write an explicit null.
    if (value.subjectId is Optional.Present) {
      writer.name("subjectId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.subjectId)
    }
    if (value.riskSessionId is Optional.Present) {
      writer.name("riskSessionId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.riskSessionId)
    }
  }
}
