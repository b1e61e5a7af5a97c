/*
 * Parses and writes the response of ParentSampleLessonQuery. Data reads the optional
 * parentSampleLesson object through ParentSampleLesson. ParentSampleLesson first picks out
 * __typename, then rewinds the reader so LessonImpl_ResponseAdapter.Lesson can read the same
 * object again as the Lesson fragment. Writing mirrors this: __typename and the fragment fields go
 * into one shared JSON object.
 */
package me.greenlight.learn.data.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import me.greenlight.learn.data.graphql.ParentSampleLessonQuery

object ParentSampleLessonQuery_ResponseAdapter {
  object Data : Adapter<me.greenlight.learn.data.graphql.ParentSampleLessonQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("parentSampleLesson")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.ParentSampleLessonQuery.Data {
      var _parentSampleLesson: me.greenlight.learn.data.graphql.ParentSampleLessonQuery.ParentSampleLesson? = null
      while (true) {
        // selectName gives 0 for parentSampleLesson; any other result ends the loop, so an absent
        // key leaves the field null.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the object so the rewind inside ParentSampleLesson.fromJson can
          // replay it; a JSON null gives a null field.
          0 -> _parentSampleLesson = ParentSampleLesson.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return me.greenlight.learn.data.graphql.ParentSampleLessonQuery.Data(
        parentSampleLesson = _parentSampleLesson
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.ParentSampleLessonQuery.Data) {
      writer.name("parentSampleLesson")
      ParentSampleLesson.obj(true).nullable().toJson(writer, customScalarAdapters, value.parentSampleLesson)
    }
  }

  object ParentSampleLesson : Adapter<me.greenlight.learn.data.graphql.ParentSampleLessonQuery.ParentSampleLesson> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.ParentSampleLessonQuery.ParentSampleLesson {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      var _lesson: me.greenlight.learn.data.graphql.fragment.Lesson? = null
      // Returns to the start of this object so the fragment adapter sees every field, including
      // the __typename already read; this relies on the caller buffering through obj(true).
      reader.rewind()
      _lesson = me.greenlight.learn.data.graphql.fragment.LessonImpl_ResponseAdapter.Lesson.fromJson(reader, customScalarAdapters)
      // __typename!! throws if the object lacked __typename.
      return me.greenlight.learn.data.graphql.ParentSampleLessonQuery.ParentSampleLesson(
        __typename = ___typename!!,
        lesson = _lesson!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.ParentSampleLessonQuery.ParentSampleLesson) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same object as __typename, not nested under a
      // key.
      me.greenlight.learn.data.graphql.fragment.LessonImpl_ResponseAdapter.Lesson.toJson(writer, customScalarAdapters, value.lesson)
    }
  }
}
