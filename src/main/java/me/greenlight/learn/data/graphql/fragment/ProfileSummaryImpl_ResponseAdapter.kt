/*
 * Reads and writes the ProfileSummary fragment as a flat JSON object. fromJson collects the four
 * keys in any order through selectName and builds the model once the loop ends. toJson writes them
 * back in RESPONSE_NAMES order without opening or closing the object itself.
 * ProfileState_ResponseAdapter converts the state enum in both directions.
 */
package me.greenlight.learn.data.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import me.greenlight.learn.data.graphql.type.ProfileState
import me.greenlight.learn.data.graphql.type.adapter.ProfileState_ResponseAdapter

object ProfileSummaryImpl_ResponseAdapter {
  object ProfileSummary : Adapter<me.greenlight.learn.data.graphql.fragment.ProfileSummary> {
    /**
     * Positions here are the indices matched in fromJson: id is 0, state 1, level 2 and
     * completedLessonCount 3. Reordering one side without the other mixes up the fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "state", "level", "completedLessonCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.ProfileSummary {
      var _id: String? = null
      var _state: ProfileState? = null
      var _level: Int? = null
      var _completedLessonCount: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Unlike level and completedLessonCount, state has no nullable() wrapper, so the model
          // treats it as required.
          1 -> _state = ProfileState_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> _level = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _completedLessonCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If id or state is absent, its local stays null and the !! throws NullPointerException. An
      // absent level or count stays null.
      return me.greenlight.learn.data.graphql.fragment.ProfileSummary(
        id = _id!!,
        state = _state!!,
        level = _level,
        completedLessonCount = _completedLessonCount
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.ProfileSummary) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("state")
      ProfileState_ResponseAdapter.toJson(writer, customScalarAdapters, value.state)
      writer.name("level")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.level)
      writer.name("completedLessonCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.completedLessonCount)
    }
  }
}
