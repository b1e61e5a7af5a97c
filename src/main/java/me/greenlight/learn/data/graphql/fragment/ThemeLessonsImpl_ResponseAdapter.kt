/*
 * Converts the ThemeLessons GraphQL fragment between JSON and its Kotlin model through Apollo
 * Adapter objects that mirror the response shape. ThemeLessons reads a list of Lesson entries,
 * each holding a Lesson1 with its Quest list and an optional Completion. Each fromJson loops on
 * selectName, storing matched fields until it returns an index outside RESPONSE_NAMES, then builds
 * the model, where !! makes a missing required field throw. Quest reads only __typename, rewinds
 * and passes the same object to QuestImpl_ResponseAdapter. Each toJson writes the fields in a
 * fixed order with the same wrapped adapters.
 */
package me.greenlight.learn.data.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// Fragment adapters

object ThemeLessonsImpl_ResponseAdapter {
  object ThemeLessons : Adapter<me.greenlight.learn.data.graphql.fragment.ThemeLessons> {
    /**
     * A name's position in this list is the case number fromJson matches, so the list and the when
     * branches must stay in step.
     */
    val RESPONSE_NAMES: List<String> = listOf("theme", "lessons")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.ThemeLessons {
      // Locals start as null so a field absent from the JSON stays visible; theme is required and
      // throws at theme!! if never read, while lessons may stay null.
      var theme: String? = null
      var lessons: List<me.greenlight.learn.data.graphql.fragment.ThemeLessons.Lesson?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> theme = StringAdapter.fromJson(reader, customScalarAdapters)
          // The wrappers read from the inside out: each element is an object, an element may be
          // null and the whole list may be null, so [null, {...}] yields a list whose first entry
          // is null.
          1 -> lessons = ThemeLessonsImpl_ResponseAdapter.Lesson.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else ->  return me.greenlight.learn.data.graphql.fragment.ThemeLessons(
            theme = theme!!,
            lessons = lessons
          )
        }
      }
    }

    /**
     * Only names and values are written here; the enclosing obj() wrapper opens and closes the
     * JSON object around them.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.ThemeLessons) {
      writer.name("theme")
      StringAdapter.toJson(writer, customScalarAdapters, value.theme)
      writer.name("lessons")
      ThemeLessonsImpl_ResponseAdapter.Lesson.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.lessons)
    }
  }

  object Lesson : Adapter<me.greenlight.learn.data.graphql.fragment.ThemeLessons.Lesson> {
    val RESPONSE_NAMES: List<String> = listOf("lesson", "completion")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.ThemeLessons.Lesson {
      // lesson is required and unwrapped by !!, while completion is optional and may be absent or
      // JSON null.
      var lesson: me.greenlight.learn.data.graphql.fragment.ThemeLessons.Lesson1? = null
      var completion: me.greenlight.learn.data.graphql.fragment.ThemeLessons.Completion? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() without nullable() means a JSON null here cannot be read as a missing lesson.
          0 -> lesson = ThemeLessonsImpl_ResponseAdapter.Lesson1.obj().fromJson(reader, customScalarAdapters)
          1 -> completion = ThemeLessonsImpl_ResponseAdapter.Completion.obj().nullable().fromJson(reader, customScalarAdapters)
          else ->  return me.greenlight.learn.data.graphql.fragment.ThemeLessons.Lesson(
            lesson = lesson!!,
            completion = completion
          )
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.ThemeLessons.Lesson) {
      writer.name("lesson")
      ThemeLessonsImpl_ResponseAdapter.Lesson1.obj().toJson(writer, customScalarAdapters, value.lesson)
      writer.name("completion")
      ThemeLessonsImpl_ResponseAdapter.Completion.obj().nullable().toJson(writer, customScalarAdapters, value.completion)
    }
  }

  object Lesson1 : Adapter<me.greenlight.learn.data.graphql.fragment.ThemeLessons.Lesson1> {
    /**
     * Six names map to cases 0 through 5; id and title are required, and the other four accept
     * null.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "title", "thumbnail", "xps", "coins", "quests")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.ThemeLessons.Lesson1 {
      var id: String? = null
      var title: String? = null
      var thumbnail: String? = null
      var xps: Int? = null
      var coins: Int? = null
      var quests: List<me.greenlight.learn.data.graphql.fragment.ThemeLessons.Quest>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> thumbnail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> xps = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> coins = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each quest object so that Quest.fromJson can rewind over it; the
          // list elements are non-null but the list itself may be null.
          5 -> quests = ThemeLessonsImpl_ResponseAdapter.Quest.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else ->  return me.greenlight.learn.data.graphql.fragment.ThemeLessons.Lesson1(
            id = id!!,
            title = title!!,
            thumbnail = thumbnail,
            xps = xps,
            coins = coins,
            quests = quests
          )
        }
      }
    }

    /**
     * Writes the same six fields in RESPONSE_NAMES order, passing nulls for the nullable ones.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.ThemeLessons.Lesson1) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("thumbnail")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnail)
      writer.name("xps")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.xps)
      writer.name("coins")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.coins)
      writer.name("quests")
      // The buffered wrapper matches the one used when reading, so quests serialize through the
      // same Quest adapter.
      ThemeLessonsImpl_ResponseAdapter.Quest.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.quests)
    }
  }

  object Quest : Adapter<me.greenlight.learn.data.graphql.fragment.ThemeLessons.Quest> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.ThemeLessons.Quest {
      // Only __typename is picked out in this pass; every other quest field is left to the
      // fragment adapter.
      var __typename: String? = null
      while (true) {
        // Breaks rather than returns, because the object still has to be read a second time.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The first pass used up the object's names, so without rewind QuestImpl_ResponseAdapter
      // would find no fields left to read.
      reader.rewind()
      val quest = QuestImpl_ResponseAdapter.Quest.fromJson(reader, customScalarAdapters)
      // Throws if __typename was absent from the quest object.
      return me.greenlight.learn.data.graphql.fragment.ThemeLessons.Quest(
        __typename = __typename!!,
        quest = quest
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.ThemeLessons.Quest) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object right after __typename, with no name of
      // their own.
      QuestImpl_ResponseAdapter.Quest.toJson(writer, customScalarAdapters, value.quest)
    }
  }

  object Completion : Adapter<me.greenlight.learn.data.graphql.fragment.ThemeLessons.Completion> {
    val RESPONSE_NAMES: List<String> = listOf("successRatio", "stars")

    /**
     * Both fields are required, so {"successRatio": 0.75} without stars throws at stars!!.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.ThemeLessons.Completion {
      var successRatio: Double? = null
      var stars: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> successRatio = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> stars = IntAdapter.fromJson(reader, customScalarAdapters)
          else ->  return me.greenlight.learn.data.graphql.fragment.ThemeLessons.Completion(
            successRatio = successRatio!!,
            stars = stars!!
          )
        }
      }
    }

    /**
     * Writes successRatio as a double and stars as an int, both non-null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.ThemeLessons.Completion) {
      writer.name("successRatio")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.successRatio)
      writer.name("stars")
      IntAdapter.toJson(writer, customScalarAdapters, value.stars)
    }
  }
}
