/*
 * Parses and writes the first-time lesson query's response, whose data holds one optional
 * firstTimeLesson object. Data hands that object to FirstTimeLesson, wrapped with obj(true) so the
 * JSON is buffered. FirstTimeLesson reads __typename, rewinds, then passes the same object to the
 * lesson fragment adapter, which reads the full lesson. Writing mirrors this: __typename comes
 * first, then the fragment's fields follow in the same object.
 */
package me.greenlight.learn.data.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import me.greenlight.learn.data.graphql.FirstTimeLessonQuery

object FirstTimeLessonQuery_ResponseAdapter {
  object Data : Adapter<me.greenlight.learn.data.graphql.FirstTimeLessonQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("firstTimeLesson")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.FirstTimeLessonQuery.Data {
      var _firstTimeLesson: me.greenlight.learn.data.graphql.FirstTimeLessonQuery.FirstTimeLesson? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) is required: without buffering, the rewind() in FirstTimeLesson could not
          // return to the start of the object.
          0 -> _firstTimeLesson = FirstTimeLesson.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return me.greenlight.learn.data.graphql.FirstTimeLessonQuery.Data(
        firstTimeLesson = _firstTimeLesson
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.FirstTimeLessonQuery.Data) {
      writer.name("firstTimeLesson")
      FirstTimeLesson.obj(true).nullable().toJson(writer, customScalarAdapters, value.firstTimeLesson)
    }
  }

  object FirstTimeLesson : Adapter<me.greenlight.learn.data.graphql.FirstTimeLessonQuery.FirstTimeLesson> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.FirstTimeLessonQuery.FirstTimeLesson {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // __typename is the only key this adapter matches itself; the lesson's own fields are
          // left to the fragment adapter.
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      var _lesson: me.greenlight.learn.data.graphql.fragment.Lesson? = null
      // The lesson fragment is read for every object, whatever __typename says; rewinding first
      // lets it read __typename and every other key from the start.
      reader.rewind()
      _lesson = me.greenlight.learn.data.graphql.fragment.LessonImpl_ResponseAdapter.Lesson.fromJson(reader, customScalarAdapters)
      // An object without __typename fails here through !!.
      return me.greenlight.learn.data.graphql.FirstTimeLessonQuery.FirstTimeLesson(
        __typename = ___typename!!,
        lesson = _lesson!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.FirstTimeLessonQuery.FirstTimeLesson) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same object right after __typename, not nested
      // under a key of their own.
      me.greenlight.learn.data.graphql.fragment.LessonImpl_ResponseAdapter.Lesson.toJson(writer, customScalarAdapters, value.lesson)
    }
  }
}
