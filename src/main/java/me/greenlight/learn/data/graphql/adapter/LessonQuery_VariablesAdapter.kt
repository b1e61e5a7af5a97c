/*
 * Serializes LessonQuery's variables into request JSON by writing its single lessonId field as a
 * string; the adapter only writes, so reading throws.
 */
package me.greenlight.learn.data.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import me.greenlight.learn.data.graphql.LessonQuery

object LessonQuery_VariablesAdapter : Adapter<LessonQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LessonQuery {
    // Variables are never parsed back from a response, so any read fails at once.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LessonQuery) {
    writer.name("lessonId")
    StringAdapter.toJson(writer, customScalarAdapters, value.lessonId)
  }
}
