/*
 * Reads and writes the Item fragment, two required strings under the keys value and text. It
 * handles only those two keys and leaves opening and closing the object to its caller, so the
 * Lesson adapters can place them in the same object as __typename.
 */
package me.greenlight.learn.data.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ItemImpl_ResponseAdapter {
  object Item : Adapter<me.greenlight.learn.data.graphql.fragment.Item> {
    val RESPONSE_NAMES: List<String> = listOf("value", "text")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.Item {
      var _value: String? = null
      var _text: String? = null
      while (true) {
        // selectName gives the key's index in RESPONSE_NAMES and skips unlisted keys such as
        // __typename. It returns -1 at the end of the object, which breaks the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _text = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return me.greenlight.learn.data.graphql.fragment.Item(
        value = _value!!,
        text = _text!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.Item) {
      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.`value`)
      writer.name("text")
      StringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
  }
}
