/*
 * Converts the ParentVisibilityDashboardQuery response between JSON and its Kotlin model, with one
 * adapter object per selection level. Data holds the optional learnProfile and lessonsHome.
 * learnProfile leads to completed-lesson events, and lessonsHome leads to theme lessons, subjects
 * and a selected subject id. Each fromJson collects fields by their index in RESPONSE_NAMES, then
 * builds the model, with !! enforcing the non-null fields. The adapters that rewind the reader to
 * hand the same object to a fragment adapter are CompletedLesson, LessonWithCompletion, Lesson and
 * Subject. Each is wrapped with obj(true) by its caller, so the object is buffered and can be
 * replayed.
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
import me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery

object ParentVisibilityDashboardQuery_ResponseAdapter {
  object Data : Adapter<me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.Data> {
    /**
     * Positions here match the when branches in fromJson: index 0 is learnProfile and 1 is
     * lessonsHome; reordering one without the other swaps the fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("learnProfile", "lessonsHome")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.Data {
      var _learnProfile: me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.LearnProfile? = null
      var _lessonsHome: me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.LessonsHome? = null
      // selectName returns the index of the next listed field; any other result ends the loop, so
      // fields absent from the JSON stay null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() without buffering suffices because LearnProfile and LessonsHome never rewind the
          // reader.
          0 -> _learnProfile = LearnProfile.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _lessonsHome = LessonsHome.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.Data(
        learnProfile = _learnProfile,
        lessonsHome = _lessonsHome
      )
    }

    /**
     * Writes both keys every time, emitting JSON null for a null profile or home.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.Data) {
      writer.name("learnProfile")
      LearnProfile.obj().nullable().toJson(writer, customScalarAdapters, value.learnProfile)
      writer.name("lessonsHome")
      LessonsHome.obj().nullable().toJson(writer, customScalarAdapters, value.lessonsHome)
    }
  }

  /**
   * Reads completedLessons, a nullable list of completed-lesson events.
   */
  object LearnProfile : Adapter<me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.LearnProfile> {
    val RESPONSE_NAMES: List<String> = listOf("completedLessons")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.LearnProfile {
      var _completedLessons: List<me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.CompletedLesson>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Reads a nullable array whose elements must be non-null; each element is buffered
          // because CompletedLesson rewinds to read its inline fragment.
          0 -> _completedLessons = CompletedLesson.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.LearnProfile(
        completedLessons = _completedLessons
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.LearnProfile) {
      writer.name("completedLessons")
      // Writing uses the same obj(true).list().nullable() chain as reading, so a null list becomes
      // JSON null.
      CompletedLesson.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.completedLessons)
    }
  }

  /**
   * Decodes one completed-lesson entry: __typename always, plus the LessonCompletedEvent fields
   * when the type matches.
   */
  object CompletedLesson : Adapter<me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.CompletedLesson> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.CompletedLesson {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      var _onLessonCompletedEvent: me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.OnLessonCompletedEvent? = null
      // The inline fragment is read only when __typename is exactly LessonCompletedEvent; for any
      // other type onLessonCompletedEvent stays null. Example: __typename "Other" yields
      // CompletedLesson("Other", null).
      if (___typename in listOf("LessonCompletedEvent")) {
        // Rewinding replays the buffered object from its start so OnLessonCompletedEvent can
        // select lessonWithCompletion, which the loop above passed over.
        reader.rewind()
        _onLessonCompletedEvent = OnLessonCompletedEvent.fromJson(reader, customScalarAdapters)
      }
      // A missing __typename skips the fragment branch and then fails here at __typename!!.
      return me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.CompletedLesson(
        __typename = ___typename!!,
        onLessonCompletedEvent = _onLessonCompletedEvent
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.CompletedLesson) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Only a present inline fragment adds its fields, flattened into the same object after
      // __typename.
      if (value.onLessonCompletedEvent != null) {
        OnLessonCompletedEvent.toJson(writer, customScalarAdapters, value.onLessonCompletedEvent)
      }
    }
  }

  /**
   * Decodes the fields of a LessonCompletedEvent inline fragment from the rewound object;
   * CompletedLesson calls it only after matching __typename.
   */
  object OnLessonCompletedEvent : Adapter<me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.OnLessonCompletedEvent> {
    val RESPONSE_NAMES: List<String> = listOf("lessonWithCompletion")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.OnLessonCompletedEvent {
      var _lessonWithCompletion: me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.LessonWithCompletion? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // lessonWithCompletion is required: it is read without nullable(), and the !! below
          // throws when the key is missing.
          0 -> _lessonWithCompletion = LessonWithCompletion.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.OnLessonCompletedEvent(
        lessonWithCompletion = _lessonWithCompletion!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.OnLessonCompletedEvent) {
      writer.name("lessonWithCompletion")
      LessonWithCompletion.obj(true).toJson(writer, customScalarAdapters, value.lessonWithCompletion)
    }
  }

  /**
   * Wraps the LessonWithCompletion fragment together with its __typename; the fragment adapter,
   * not this one, reads the lesson fields.
   */
  object LessonWithCompletion : Adapter<me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.LessonWithCompletion> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.LessonWithCompletion {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      var _lessonWithCompletion: me.greenlight.learn.data.graphql.fragment.LessonWithCompletion? = null
      // Like Lesson below, this rewinds so LessonWithCompletionImpl_ResponseAdapter reads the
      // whole buffered object as the LessonWithCompletion fragment.
      reader.rewind()
      _lessonWithCompletion = me.greenlight.learn.data.graphql.fragment.LessonWithCompletionImpl_ResponseAdapter.LessonWithCompletion.fromJson(reader, customScalarAdapters)
      return me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.LessonWithCompletion(
        __typename = ___typename!!,
        lessonWithCompletion = _lessonWithCompletion!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.LessonWithCompletion) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are written flat next to __typename, matching how fromJson reads them from
      // one object.
      me.greenlight.learn.data.graphql.fragment.LessonWithCompletionImpl_ResponseAdapter.LessonWithCompletion.toJson(writer, customScalarAdapters, value.lessonWithCompletion)
    }
  }

  object LessonsHome : Adapter<me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.LessonsHome> {
    /**
     * Index 0 is themeLessons, 1 is subjects and 2 is selectedSubject; keep these in step with the
     * when branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("themeLessons", "subjects", "selectedSubject")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.LessonsHome {
      var _themeLessons: List<me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.ThemeLesson>? = null
      var _subjects: List<me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.Subject?>? = null
      var _selectedSubject: me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.SelectedSubject? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null themeLessons is allowed, but each element must be a non-null object;
          // ThemeLesson does not rewind, so no buffering is needed.
          0 -> _themeLessons = ThemeLesson.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // Nullable list of nullable subjects: [null, {...}] gives a list whose first entry is
          // null. Each object is buffered for Subject's rewind.
          1 -> _subjects = Subject.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // SelectedSubject carries only an id and needs no buffering.
          2 -> _selectedSubject = SelectedSubject.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.LessonsHome(
        themeLessons = _themeLessons,
        subjects = _subjects,
        selectedSubject = _selectedSubject
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.LessonsHome) {
      writer.name("themeLessons")
      ThemeLesson.obj().list().nullable().toJson(writer, customScalarAdapters, value.themeLessons)
      writer.name("subjects")
      // The wrapper chain must mirror fromJson exactly so that nulls inside the list are written
      // back as JSON null.
      Subject.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.subjects)
      writer.name("selectedSubject")
      // Written as JSON null when no subject is selected.
      SelectedSubject.obj().nullable().toJson(writer, customScalarAdapters, value.selectedSubject)
    }
  }

  /**
   * Groups lessons under a required theme string.
   */
  object ThemeLesson : Adapter<me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.ThemeLesson> {
    val RESPONSE_NAMES: List<String> = listOf("lessons", "theme")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.ThemeLesson {
      var _lessons: List<me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.Lesson?>? = null
      var _theme: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // lessons may be null and may contain null entries; each present entry is buffered for
          // Lesson's rewind.
          0 -> _lessons = Lesson.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _theme = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // theme is required: a response without it throws at theme!!, while a missing lessons stays
      // null.
      return me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.ThemeLesson(
        lessons = _lessons,
        theme = _theme!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.ThemeLesson) {
      writer.name("lessons")
      Lesson.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.lessons)
      writer.name("theme")
      StringAdapter.toJson(writer, customScalarAdapters, value.theme)
    }
  }

  /**
   * Holds one lesson of a theme as __typename plus the LessonWithCompletion fragment, decoded from
   * the same object.
   */
  object Lesson : Adapter<me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.Lesson> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.Lesson {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      var _lessonWithCompletion: me.greenlight.learn.data.graphql.fragment.LessonWithCompletion? = null
      // Rewinds so the whole object, __typename included, is decoded again as the
      // LessonWithCompletion fragment; this is the same path LessonWithCompletion above takes.
      reader.rewind()
      _lessonWithCompletion = me.greenlight.learn.data.graphql.fragment.LessonWithCompletionImpl_ResponseAdapter.LessonWithCompletion.fromJson(reader, customScalarAdapters)
      return me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.Lesson(
        __typename = ___typename!!,
        lessonWithCompletion = _lessonWithCompletion!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.Lesson) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      me.greenlight.learn.data.graphql.fragment.LessonWithCompletionImpl_ResponseAdapter.LessonWithCompletion.toJson(writer, customScalarAdapters, value.lessonWithCompletion)
    }
  }

  /**
   * Decodes one subject entry as __typename plus the Subject fragment read from the same buffered
   * object.
   */
  object Subject : Adapter<me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.Subject> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.Subject {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      var _subject: me.greenlight.learn.data.graphql.fragment.Subject? = null
      // Rewinds so SubjectImpl_ResponseAdapter reads the buffered object as the Subject fragment;
      // this works only because callers pass a buffered reader through obj(true).
      reader.rewind()
      _subject = me.greenlight.learn.data.graphql.fragment.SubjectImpl_ResponseAdapter.Subject.fromJson(reader, customScalarAdapters)
      return me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.Subject(
        __typename = ___typename!!,
        subject = _subject!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.Subject) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      me.greenlight.learn.data.graphql.fragment.SubjectImpl_ResponseAdapter.Subject.toJson(writer, customScalarAdapters, value.subject)
    }
  }

  object SelectedSubject : Adapter<me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.SelectedSubject> {
    /**
     * Only id is selected, so the loop collects nothing else from this object.
     */
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.SelectedSubject {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id is required; a missing id throws NullPointerException at id!!.
      return me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.SelectedSubject(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery.SelectedSubject) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
