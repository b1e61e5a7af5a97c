/*
 * Serializes ParentVisibilityDashboardQuery's variables: userId is always written, and subjectId
 * only when it is set as Optional.Present. Reading them back is unsupported and throws.
 */
package me.greenlight.learn.data.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.present
import me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery

object ParentVisibilityDashboardQuery_VariablesAdapter : Adapter<ParentVisibilityDashboardQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParentVisibilityDashboardQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ParentVisibilityDashboardQuery) {
    writer.name("userId")
    StringAdapter.toJson(writer, customScalarAdapters, value.userId)
    // Optional.Absent omits the subjectId key entirely, while Optional.Present(null) writes
    // subjectId: null, so the two cases produce different JSON.
    if (value.subjectId is Optional.Present) {
      writer.name("subjectId")
      // present() unwraps the Optional.Present before NullableStringAdapter writes the string or
      // null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.subjectId)
    }
  }
}
