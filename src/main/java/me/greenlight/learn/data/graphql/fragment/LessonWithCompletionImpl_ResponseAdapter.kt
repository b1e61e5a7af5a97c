/*
 * Converts between JSON and the LessonWithCompletion fragment model, with one adapter object per
 * model class. The outer adapter hands the "lesson" object to Lesson and the "completion" object,
 * which may be null, to Completion. Each fromJson takes keys in any order through selectName,
 * holds what it finds in local variables and builds the model only after the loop ends. Each
 * toJson writes its fields in RESPONSE_NAMES order but writes no object braces, so it is reached
 * through obj() or from a writer that already has an object open.
 */
package me.greenlight.learn.data.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LessonWithCompletionImpl_ResponseAdapter {
  object LessonWithCompletion : Adapter<me.greenlight.learn.data.graphql.fragment.LessonWithCompletion> {
    /**
     * The position of each name in this list is the value selectName returns, so the order must
     * match the branches of fromJson: 0 is lesson and 1 is completion.
     */
    val RESPONSE_NAMES: List<String> = listOf("lesson", "completion")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.LessonWithCompletion {
      var _lesson: me.greenlight.learn.data.graphql.fragment.LessonWithCompletion.Lesson? = null
      var _completion: me.greenlight.learn.data.graphql.fragment.LessonWithCompletion.Completion? = null
      // The loop runs until selectName returns something other than a listed index. Keys may
      // arrive in any order, and a repeated key keeps its last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _lesson = Lesson.obj().fromJson(reader, customScalarAdapters)
          // nullable() lets a JSON null completion become a null field, and obj() enters the
          // nested object before Completion reads its fields.
          1 -> _completion = Completion.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // When the response has no lesson, _lesson stays null and the !! throws
      // NullPointerException. A completion that never appears simply stays null.
      return me.greenlight.learn.data.graphql.fragment.LessonWithCompletion(
        lesson = _lesson!!,
        completion = _completion
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.LessonWithCompletion) {
      writer.name("lesson")
      Lesson.obj().toJson(writer, customScalarAdapters, value.lesson)
      writer.name("completion")
      Completion.obj().nullable().toJson(writer, customScalarAdapters, value.completion)
    }
  }

  object Lesson : Adapter<me.greenlight.learn.data.graphql.fragment.LessonWithCompletion.Lesson> {
    val RESPONSE_NAMES: List<String> = listOf("id", "title", "thumbnail", "video", "description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.LessonWithCompletion.Lesson {
      var _id: String? = null
      var _title: String? = null
      var _thumbnail: String? = null
      var _video: String? = null
      var _description: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _thumbnail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _video = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id and title are required and throw at !! when absent, while thumbnail, video and
      // description may be absent or null.
      return me.greenlight.learn.data.graphql.fragment.LessonWithCompletion.Lesson(
        id = _id!!,
        title = _title!!,
        thumbnail = _thumbnail,
        video = _video,
        description = _description
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.LessonWithCompletion.Lesson) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("thumbnail")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnail)
      writer.name("video")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.video)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }

  object Completion : Adapter<me.greenlight.learn.data.graphql.fragment.LessonWithCompletion.Completion> {
    val RESPONSE_NAMES: List<String> = listOf("lessonId", "completedDate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.LessonWithCompletion.Completion {
      var _lessonId: String? = null
      var _completedDate: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _lessonId = StringAdapter.fromJson(reader, customScalarAdapters)
          // AnyAdapter keeps completedDate as whatever value the reader produced, with no
          // conversion, and toJson below writes it back the same way.
          1 -> _completedDate = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, so an absent lessonId or completedDate throws at its !!.
      return me.greenlight.learn.data.graphql.fragment.LessonWithCompletion.Completion(
        lessonId = _lessonId!!,
        completedDate = _completedDate!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.LessonWithCompletion.Completion) {
      writer.name("lessonId")
      StringAdapter.toJson(writer, customScalarAdapters, value.lessonId)
      writer.name("completedDate")
      AnyAdapter.toJson(writer, customScalarAdapters, value.completedDate)
    }
  }
}
