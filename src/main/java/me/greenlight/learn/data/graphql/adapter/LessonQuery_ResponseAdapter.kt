/*
 * Converts the response of LessonQuery between JSON and model objects along a nesting of Data,
 * then an optional Lesson wrapper that holds a required inner lesson (Lesson1) and an optional
 * Completion. Lesson1 pairs __typename with the Lesson fragment: it reads __typename, rewinds, and
 * lets LessonImpl_ResponseAdapter.Lesson parse the same object, which is why it is reached through
 * a buffered obj(true) adapter. Completion carries a lesson's results as plain scalar fields.
 * Every fromJson accepts any field order, and a missing required field throws a
 * NullPointerException when the model is built.
 */
package me.greenlight.learn.data.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import me.greenlight.learn.data.graphql.LessonQuery

object LessonQuery_ResponseAdapter {
  object Data : Adapter<me.greenlight.learn.data.graphql.LessonQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("lesson")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.LessonQuery.Data {
      var _lesson: me.greenlight.learn.data.graphql.LessonQuery.Lesson? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null for "lesson" becomes a null Data.lesson rather than an error, thanks to
          // nullable().
          0 -> _lesson = Lesson.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return me.greenlight.learn.data.graphql.LessonQuery.Data(
        lesson = _lesson
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.LessonQuery.Data) {
      writer.name("lesson")
      Lesson.obj().nullable().toJson(writer, customScalarAdapters, value.lesson)
    }
  }

  object Lesson : Adapter<me.greenlight.learn.data.graphql.LessonQuery.Lesson> {
    /**
     * The outer "lesson" object has its own "lesson" field; index 0 here is that inner field,
     * which Lesson1 handles, and not a recursion into this adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("lesson", "completion")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.LessonQuery.Lesson {
      var _lesson: me.greenlight.learn.data.graphql.LessonQuery.Lesson1? = null
      var _completion: me.greenlight.learn.data.graphql.LessonQuery.Completion? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The inner lesson is required and buffered: obj(true) lets Lesson1.fromJson rewind, and
          // because there is no nullable(), a missing value ends with _lesson!! throwing.
          0 -> _lesson = Lesson1.obj(true).fromJson(reader, customScalarAdapters)
          // completion is optional: a JSON null gives null, and a missing key leaves the local
          // null as well.
          1 -> _completion = Completion.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return me.greenlight.learn.data.graphql.LessonQuery.Lesson(
        lesson = _lesson!!,
        completion = _completion
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.LessonQuery.Lesson) {
      writer.name("lesson")
      Lesson1.obj(true).toJson(writer, customScalarAdapters, value.lesson)
      writer.name("completion")
      Completion.obj().nullable().toJson(writer, customScalarAdapters, value.completion)
    }
  }

  object Lesson1 : Adapter<me.greenlight.learn.data.graphql.LessonQuery.Lesson1> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.LessonQuery.Lesson1 {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      var _lesson: me.greenlight.learn.data.graphql.fragment.Lesson? = null
      // Rewinding replays the whole buffered object, so the fragment adapter reads its own fields
      // from the first one after the loop above went through the object looking only for
      // __typename.
      reader.rewind()
      _lesson = me.greenlight.learn.data.graphql.fragment.LessonImpl_ResponseAdapter.Lesson.fromJson(reader, customScalarAdapters)
      return me.greenlight.learn.data.graphql.LessonQuery.Lesson1(
        __typename = ___typename!!,
        lesson = _lesson!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.LessonQuery.Lesson1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before the fragment, so its fields land in the same object as
      // __typename, matching the flat JSON this adapter reads.
      me.greenlight.learn.data.graphql.fragment.LessonImpl_ResponseAdapter.Lesson.toJson(writer, customScalarAdapters, value.lesson)
    }
  }

  object Completion : Adapter<me.greenlight.learn.data.graphql.LessonQuery.Completion> {
    /**
     * Seven names map to indices 0 to 6 in the when below; lessonId is the only string and
     * successRatio the only Double.
     */
    val RESPONSE_NAMES: List<String> = listOf("lessonId", "successRatio", "healthDemerit", "newHighScore", "earnedXps", "earnedCoins", "stars")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.LessonQuery.Completion {
      var _lessonId: String? = null
      var _successRatio: Double? = null
      var _healthDemerit: Int? = null
      var _newHighScore: Boolean? = null
      var _earnedXps: Int? = null
      var _earnedCoins: Int? = null
      var _stars: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _lessonId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _successRatio = DoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _healthDemerit = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _newHighScore = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _earnedXps = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _earnedCoins = IntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _stars = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All seven fields are required once a completion object is present; for example, an object
      // lacking "stars" throws at _stars!! even though every other field parsed.
      return me.greenlight.learn.data.graphql.LessonQuery.Completion(
        lessonId = _lessonId!!,
        successRatio = _successRatio!!,
        healthDemerit = _healthDemerit!!,
        newHighScore = _newHighScore!!,
        earnedXps = _earnedXps!!,
        earnedCoins = _earnedCoins!!,
        stars = _stars!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.LessonQuery.Completion) {
      // Fields are written in RESPONSE_NAMES order, so a round trip keeps the values but not
      // necessarily the key order the server sent.
      writer.name("lessonId")
      StringAdapter.toJson(writer, customScalarAdapters, value.lessonId)
      writer.name("successRatio")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.successRatio)
      writer.name("healthDemerit")
      IntAdapter.toJson(writer, customScalarAdapters, value.healthDemerit)
      writer.name("newHighScore")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.newHighScore)
      writer.name("earnedXps")
      IntAdapter.toJson(writer, customScalarAdapters, value.earnedXps)
      writer.name("earnedCoins")
      IntAdapter.toJson(writer, customScalarAdapters, value.earnedCoins)
      writer.name("stars")
      IntAdapter.toJson(writer, customScalarAdapters, value.stars)
    }
  }
}
