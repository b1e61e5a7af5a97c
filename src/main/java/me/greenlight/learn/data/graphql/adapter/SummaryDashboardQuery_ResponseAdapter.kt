/*
 * Converts the summary dashboard query's JSON data to and from SummaryDashboardQuery model
 * objects, with one adapter object per selection level. Data reads the two root fields and passes
 * them down to LearnProfile and LessonsHome, which pass down to ThemeLesson, Lesson, Subject and
 * SelectedSubject. Each nested adapter is wrapped with obj, list and nullable to match whether
 * that field may be null or repeated. LearnProfile, Lesson and Subject read __typename, rewind the
 * reader and hand the same object to a fragment adapter. Every use of those three is wrapped with
 * obj(true), the buffered form that makes the rewind possible.
 */
package me.greenlight.learn.data.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import me.greenlight.learn.data.graphql.SummaryDashboardQuery
import me.greenlight.learn.data.graphql.fragment.LessonWithCompletionImpl_ResponseAdapter
import me.greenlight.learn.data.graphql.fragment.ProfileSummaryImpl_ResponseAdapter
import me.greenlight.learn.data.graphql.fragment.SummarySubjectImpl_ResponseAdapter

object SummaryDashboardQuery_ResponseAdapter {
  object Data : Adapter<SummaryDashboardQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SummaryDashboardQuery.Data {
      var learnProfile: SummaryDashboardQuery.LearnProfile? = null
      var lessonsHome: SummaryDashboardQuery.LessonsHome? = null

      while (true) {
        // selectName returns the position of the next field in RESPONSE_NAMES, so 0 is
        // learnProfile and 1 is lessonsHome, and any other result ends the loop. A field absent
        // from the response leaves its variable null, which both Data properties accept.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> learnProfile = LearnProfile.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> lessonsHome = LessonsHome.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SummaryDashboardQuery.Data(
        learnProfile = learnProfile,
        lessonsHome = lessonsHome
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SummaryDashboardQuery.Data) {
      // Fields are written in this fixed order whatever order they were read in. Through
      // nullable(), a null value is written as JSON null rather than left out.
      writer.name("learnProfile")
      LearnProfile.obj(true).nullable().toJson(writer, customScalarAdapters, value.learnProfile)

      writer.name("lessonsHome")
      LessonsHome.obj().nullable().toJson(writer, customScalarAdapters, value.lessonsHome)
    }

    /**
     * The order here must match the when branches in fromJson, because moving a name changes which
     * branch receives its value.
     */
    val RESPONSE_NAMES: List<String> = listOf("learnProfile", "lessonsHome")
  }

  object LearnProfile : Adapter<SummaryDashboardQuery.LearnProfile> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SummaryDashboardQuery.LearnProfile {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only __typename is picked out here, because the fragment adapter reads the object's
          // other fields itself.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds to the start of this object so the fragment adapter reads it again from its first
      // field. This relies on callers wrapping this adapter in obj(true), as Data does.
      reader.rewind()
      val profileSummary = ProfileSummaryImpl_ResponseAdapter.ProfileSummary.fromJson(reader,
          customScalarAdapters)

      // __typename is required, so an object without it fails on the !! below with a
      // NullPointerException.
      return SummaryDashboardQuery.LearnProfile(
        __typename = __typename!!,
        profileSummary = profileSummary
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SummaryDashboardQuery.LearnProfile) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment writes its own fields into the same JSON object right after __typename, with
      // no nested name of its own.
      ProfileSummaryImpl_ResponseAdapter.ProfileSummary.toJson(writer, customScalarAdapters, value.profileSummary)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  object LessonsHome : Adapter<SummaryDashboardQuery.LessonsHome> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SummaryDashboardQuery.LessonsHome {
      var themeLessons: List<SummaryDashboardQuery.ThemeLesson>? = null
      var subjects: List<SummaryDashboardQuery.Subject?>? = null
      var selectedSubject: SummaryDashboardQuery.SelectedSubject? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // themeLessons may be null as a whole, but none of its entries may be null. subjects
          // accepts null entries as well as a null list, so [null, {...}] reads as a two-element
          // list whose first entry is null.
          0 -> themeLessons = ThemeLesson.obj().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> subjects = Subject.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // A missing or null selectedSubject leaves the property null instead of failing.
          2 -> selectedSubject = SelectedSubject.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SummaryDashboardQuery.LessonsHome(
        themeLessons = themeLessons,
        subjects = subjects,
        selectedSubject = selectedSubject
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SummaryDashboardQuery.LessonsHome) {
      writer.name("themeLessons")
      ThemeLesson.obj().list().nullable().toJson(writer, customScalarAdapters, value.themeLessons)

      writer.name("subjects")
      Subject.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.subjects)

      writer.name("selectedSubject")
      SelectedSubject.obj().nullable().toJson(writer, customScalarAdapters, value.selectedSubject)
    }

    val RESPONSE_NAMES: List<String> = listOf("themeLessons", "subjects", "selectedSubject")
  }

  object ThemeLesson : Adapter<SummaryDashboardQuery.ThemeLesson> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SummaryDashboardQuery.ThemeLesson {
      var lessons: List<SummaryDashboardQuery.Lesson?>? = null
      var theme: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Lesson entries are buffered with obj(true) so that Lesson.fromJson can rewind inside
          // each one.
          0 -> lessons = Lesson.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          1 -> theme = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // theme must be present or the !! throws, while a missing lessons list simply stays null.
      return SummaryDashboardQuery.ThemeLesson(
        lessons = lessons,
        theme = theme!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SummaryDashboardQuery.ThemeLesson) {
      writer.name("lessons")
      // The writer mirrors the reader's wrapping exactly, so a null list and null entries
      // round-trip as JSON null.
      Lesson.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.lessons)

      writer.name("theme")
      StringAdapter.toJson(writer, customScalarAdapters, value.theme)
    }

    val RESPONSE_NAMES: List<String> = listOf("lessons", "theme")
  }

  object Lesson : Adapter<SummaryDashboardQuery.Lesson> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SummaryDashboardQuery.Lesson {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This uses the same rewind-and-delegate steps as LearnProfile, here feeding the whole
      // lesson object to the LessonWithCompletion fragment adapter.
      reader.rewind()
      val lessonWithCompletion = LessonWithCompletionImpl_ResponseAdapter.LessonWithCompletion.fromJson(reader,
          customScalarAdapters)

      return SummaryDashboardQuery.Lesson(
        __typename = __typename!!,
        lessonWithCompletion = lessonWithCompletion
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SummaryDashboardQuery.Lesson) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      LessonWithCompletionImpl_ResponseAdapter.LessonWithCompletion.toJson(writer, customScalarAdapters, value.lessonWithCompletion)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  object Subject : Adapter<SummaryDashboardQuery.Subject> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SummaryDashboardQuery.Subject {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This uses the same rewind-and-delegate steps, here feeding the subject object to the
      // SummarySubject fragment adapter. It depends on the obj(true) wrapping in LessonsHome.
      reader.rewind()
      val summarySubject = SummarySubjectImpl_ResponseAdapter.SummarySubject.fromJson(reader,
          customScalarAdapters)

      return SummaryDashboardQuery.Subject(
        __typename = __typename!!,
        summarySubject = summarySubject
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SummaryDashboardQuery.Subject) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Everything except __typename is written by the fragment adapter into the current object.
      SummarySubjectImpl_ResponseAdapter.SummarySubject.toJson(writer, customScalarAdapters, value.summarySubject)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  object SelectedSubject : Adapter<SummaryDashboardQuery.SelectedSubject> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SummaryDashboardQuery.SelectedSubject {
      var id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id is the only field read, and it must be present or the !! throws.
      return SummaryDashboardQuery.SelectedSubject(
        id = id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SummaryDashboardQuery.SelectedSubject) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    val RESPONSE_NAMES: List<String> = listOf("id")
  }
}
