/*
 * Maps the Quest fragment to and from a flat JSON object. fromJson gathers id, title and the two
 * task counts in whatever order they arrive and builds the model after the loop ends. toJson
 * writes them in RESPONSE_NAMES order into an object the caller has already opened.
 */
package me.greenlight.learn.data.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object QuestImpl_ResponseAdapter {
  object Quest : Adapter<me.greenlight.learn.data.graphql.fragment.Quest> {
    val RESPONSE_NAMES: List<String> = listOf("id", "title", "completedTasks", "totalTasks")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.Quest {
      var _id: String? = null
      var _title: String? = null
      var _completedTasks: Int? = null
      var _totalTasks: Int? = null
      while (true) {
        // The indices follow RESPONSE_NAMES: 0 is id, 1 title, 2 completedTasks and 3 totalTasks.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _completedTasks = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _totalTasks = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All four fields are required. If totalTasks is absent, for example, _totalTasks is still
      // null and the !! throws NullPointerException, so no Quest is built from a partial object.
      return me.greenlight.learn.data.graphql.fragment.Quest(
        id = _id!!,
        title = _title!!,
        completedTasks = _completedTasks!!,
        totalTasks = _totalTasks!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.Quest) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("completedTasks")
      IntAdapter.toJson(writer, customScalarAdapters, value.completedTasks)
      writer.name("totalTasks")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalTasks)
    }
  }
}
