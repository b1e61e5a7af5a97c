/*
 * Writes the query's variables as the JSON object sent with the request. The adapter works in one
 * direction only, so reading variables back always throws.
 */
package me.greenlight.learn.data.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import me.greenlight.learn.data.graphql.SummaryDashboardQuery

object SummaryDashboardQuery_VariablesAdapter : Adapter<SummaryDashboardQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SummaryDashboardQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: SummaryDashboardQuery) {
    // userId is written on every call because it is not wrapped in Optional.
    writer.name("userId")
    StringAdapter.toJson(writer, customScalarAdapters, value.userId)

    // Absent optional variables are left out of the request entirely
    if (value.subjectId is Optional.Present) {
      writer.name("subjectId")
      // present() unwraps the Optional, so a Present holding null still sends subjectId as JSON
      // null, which differs from leaving it out.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.subjectId)
    }
  }
}
