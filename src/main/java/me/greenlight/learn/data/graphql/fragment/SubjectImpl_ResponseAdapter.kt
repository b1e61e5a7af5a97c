/*
 * Converts the Subject fragment and its nested Selector between JSON and the model classes.
 * Subject reads id, name and the "selector" object, and hands that object to the Selector adapter
 * wrapped in obj(), so the nested braces are consumed on read and written on output. Selector
 * reads five optional strings. Each fromJson accepts keys in any order and builds its model after
 * the loop ends, and each toJson writes keys in RESPONSE_NAMES order without braces of its own.
 */
package me.greenlight.learn.data.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object SubjectImpl_ResponseAdapter {
  object Subject : Adapter<me.greenlight.learn.data.graphql.fragment.Subject> {
    /**
     * Index positions match the fromJson branches: 0 is id, 1 name and 2 selector.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "selector")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.Subject {
      var _id: String? = null
      var _name: String? = null
      var _selector: me.greenlight.learn.data.graphql.fragment.Subject.Selector? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj() opens and closes the nested object around Selector.fromJson, which itself reads
          // only field names and values.
          2 -> _selector = Selector.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id and selector are required and throw at !! when absent, while name may be absent or
      // null. A selector that is present but empty still yields a Selector whose five fields are
      // all null.
      return me.greenlight.learn.data.graphql.fragment.Subject(
        id = _id!!,
        name = _name,
        selector = _selector!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.Subject) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("selector")
      // Writing through obj() puts the selector's fields inside their own braces, which is the
      // shape fromJson expects.
      Selector.obj().toJson(writer, customScalarAdapters, value.selector)
    }
  }

  object Selector : Adapter<me.greenlight.learn.data.graphql.fragment.Subject.Selector> {
    /**
     * Order matters because each name's index selects the matching branch below; index 3, for
     * example, stores unselectedBackgroundColor.
     */
    val RESPONSE_NAMES: List<String> = listOf("image", "selectedBackgroundColor", "selectedTextColor", "unselectedBackgroundColor", "unselectedTextColor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.Subject.Selector {
      var _image: String? = null
      var _selectedBackgroundColor: String? = null
      var _selectedTextColor: String? = null
      var _unselectedBackgroundColor: String? = null
      var _unselectedTextColor: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _image = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _selectedBackgroundColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _selectedTextColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _unselectedBackgroundColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _unselectedTextColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every Selector field is optional, so this constructor call has no !! to throw. An object
      // holding only "image" gives a Selector with image set and four null colors.
      return me.greenlight.learn.data.graphql.fragment.Subject.Selector(
        image = _image,
        selectedBackgroundColor = _selectedBackgroundColor,
        selectedTextColor = _selectedTextColor,
        unselectedBackgroundColor = _unselectedBackgroundColor,
        unselectedTextColor = _unselectedTextColor
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.Subject.Selector) {
      writer.name("image")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.image)
      writer.name("selectedBackgroundColor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.selectedBackgroundColor)
      writer.name("selectedTextColor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.selectedTextColor)
      writer.name("unselectedBackgroundColor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.unselectedBackgroundColor)
      writer.name("unselectedTextColor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.unselectedTextColor)
    }
  }
}
