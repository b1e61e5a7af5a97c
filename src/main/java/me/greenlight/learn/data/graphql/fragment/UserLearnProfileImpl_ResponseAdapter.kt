/*
 * Converts the UserLearnProfile fragment between JSON and its model classes. The top adapter reads
 * ten keys. It hands the two enums to the ProfileState and LandingScreenEnum adapters and the
 * three lists to the Skin, Award and EngagementEvent adapters. Award and EngagementEvent read
 * __typename first, then rewind and read the same object again through OnBadge or
 * OnLessonCompletedEvent when the type matches. A completed lesson is read through two nested
 * objects, from OnLessonCompletedEvent to Lesson to Lesson1. Every fromJson accepts keys in any
 * order and builds its model once the loop ends, and every toJson writes its fields in
 * RESPONSE_NAMES order without braces of its own.
 */
package me.greenlight.learn.data.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import me.greenlight.learn.data.graphql.type.LandingScreenEnum
import me.greenlight.learn.data.graphql.type.ProfileState
import me.greenlight.learn.data.graphql.type.adapter.LandingScreenEnum_ResponseAdapter
import me.greenlight.learn.data.graphql.type.adapter.ProfileState_ResponseAdapter

object UserLearnProfileImpl_ResponseAdapter {
  object UserLearnProfile : Adapter<me.greenlight.learn.data.graphql.fragment.UserLearnProfile> {
    /**
     * Indices 0 to 9 in this list must line up with the branches of fromJson. For example, when
     * selectName returns 4 the value is learnVisible and is read as a Boolean.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "state", "level", "completedLessonCount", "learnVisible", "landingScreen", "selectedSkin", "skins", "awards", "engagementEvents")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.UserLearnProfile {
      var _id: String? = null
      var _state: ProfileState? = null
      var _level: Int? = null
      var _completedLessonCount: Int? = null
      var _learnVisible: Boolean? = null
      var _landingScreen: LandingScreenEnum? = null
      var _selectedSkin: String? = null
      var _skins: List<me.greenlight.learn.data.graphql.fragment.UserLearnProfile.Skin>? = null
      var _awards: List<me.greenlight.learn.data.graphql.fragment.UserLearnProfile.Award>? = null
      var _engagementEvents: List<me.greenlight.learn.data.graphql.fragment.UserLearnProfile.EngagementEvent>? = null
      // The loop ends as soon as selectName returns a value outside 0..9, and a key seen twice
      // keeps its last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Unlike in ProfileSummary, state goes through nullable() here, so a JSON null state is
          // accepted and stored as null.
          1 -> _state = ProfileState_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> _level = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _completedLessonCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _learnVisible = BooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _landingScreen = LandingScreenEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          6 -> _selectedSkin = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The whole list may be null, but its elements are not wrapped in nullable(), which
          // matches the model type List<Skin> with no null entries.
          7 -> _skins = Skin.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers each award object so that Award.fromJson can rewind() and read it a
          // second time. Skins are not buffered because Skin reads each object only once.
          8 -> _awards = Award.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          9 -> _engagementEvents = EngagementEvent.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id and learnVisible are required here, and either one being absent makes its !! throw
      // NullPointerException. Every other field may be absent and stays null.
      return me.greenlight.learn.data.graphql.fragment.UserLearnProfile(
        id = _id!!,
        state = _state,
        level = _level,
        completedLessonCount = _completedLessonCount,
        learnVisible = _learnVisible!!,
        landingScreen = _landingScreen,
        selectedSkin = _selectedSkin,
        skins = _skins,
        awards = _awards,
        engagementEvents = _engagementEvents
      )
    }

    /**
     * Writes all ten keys, null ones included, through the same adapter chains that fromJson uses,
     * including the buffered obj(true) wrappers for awards and events.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.UserLearnProfile) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("state")
      ProfileState_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.state)
      writer.name("level")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.level)
      writer.name("completedLessonCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.completedLessonCount)
      writer.name("learnVisible")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.learnVisible)
      writer.name("landingScreen")
      LandingScreenEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.landingScreen)
      writer.name("selectedSkin")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.selectedSkin)
      writer.name("skins")
      Skin.obj().list().nullable().toJson(writer, customScalarAdapters, value.skins)
      writer.name("awards")
      Award.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.awards)
      writer.name("engagementEvents")
      EngagementEvent.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.engagementEvents)
    }
  }

  object Skin : Adapter<me.greenlight.learn.data.graphql.fragment.UserLearnProfile.Skin> {
    val RESPONSE_NAMES: List<String> = listOf("id", "reference", "name", "image", "heroImage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.UserLearnProfile.Skin {
      var _id: String? = null
      var _reference: String? = null
      var _name: String? = null
      var _image: String? = null
      var _heroImage: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _reference = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _image = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _heroImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id, reference and name are required and throw at !! when absent, while image and heroImage
      // may be absent or null.
      return me.greenlight.learn.data.graphql.fragment.UserLearnProfile.Skin(
        id = _id!!,
        reference = _reference!!,
        name = _name!!,
        image = _image,
        heroImage = _heroImage
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.UserLearnProfile.Skin) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("reference")
      StringAdapter.toJson(writer, customScalarAdapters, value.reference)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("image")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.image)
      writer.name("heroImage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.heroImage)
    }
  }

  object Award : Adapter<me.greenlight.learn.data.graphql.fragment.UserLearnProfile.Award> {
    /**
     * Only __typename is listed, so in the first pass any other key, such as a Badge's image, is
     * not stored; those fields are read after the rewind in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.UserLearnProfile.Award {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      var _onBadge: me.greenlight.learn.data.graphql.fragment.UserLearnProfile.OnBadge? = null
      // The Badge fields live in the same JSON object as __typename, so the reader is rewound to
      // that object's start and OnBadge reads it again. OnBadge is called directly rather than
      // through obj() because the reader is already inside the object. For example,
      // {"__typename":"Badge","image":"a.png"} gives Award("Badge", OnBadge("a.png")), while any
      // other typename leaves onBadge null.
      if (___typename in listOf("Badge")) {
        reader.rewind()
        _onBadge = OnBadge.fromJson(reader, customScalarAdapters)
      }
      // When __typename is absent, the in-check is false, the rewind is skipped and the !! throws,
      // so every Award built here carries a type name.
      return me.greenlight.learn.data.graphql.fragment.UserLearnProfile.Award(
        __typename = ___typename!!,
        onBadge = _onBadge
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.UserLearnProfile.Award) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // OnBadge writes its image into the same object right after __typename, with no nested key,
      // which keeps the flat shape that fromJson reads. When onBadge is null, only __typename is
      // written.
      if (value.onBadge != null) {
        OnBadge.toJson(writer, customScalarAdapters, value.onBadge)
      }
    }
  }

  object OnBadge : Adapter<me.greenlight.learn.data.graphql.fragment.UserLearnProfile.OnBadge> {
    val RESPONSE_NAMES: List<String> = listOf("image")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.UserLearnProfile.OnBadge {
      var _image: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _image = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // image is optional, so a Badge object without it still yields an OnBadge with a null image.
      return me.greenlight.learn.data.graphql.fragment.UserLearnProfile.OnBadge(
        image = _image
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.UserLearnProfile.OnBadge) {
      writer.name("image")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.image)
    }
  }

  object EngagementEvent : Adapter<me.greenlight.learn.data.graphql.fragment.UserLearnProfile.EngagementEvent> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.UserLearnProfile.EngagementEvent {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      var _onLessonCompletedEvent: me.greenlight.learn.data.graphql.fragment.UserLearnProfile.OnLessonCompletedEvent? = null
      // This is the same two-pass read as in Award. Only "LessonCompletedEvent" triggers the
      // rewind, after which OnLessonCompletedEvent reads the object's "lesson" key. Any other
      // event type keeps just its __typename and a null onLessonCompletedEvent.
      if (___typename in listOf("LessonCompletedEvent")) {
        reader.rewind()
        _onLessonCompletedEvent = OnLessonCompletedEvent.fromJson(reader, customScalarAdapters)
      }
      // As with Award, an absent __typename throws at !!.
      return me.greenlight.learn.data.graphql.fragment.UserLearnProfile.EngagementEvent(
        __typename = ___typename!!,
        onLessonCompletedEvent = _onLessonCompletedEvent
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.UserLearnProfile.EngagementEvent) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The event's "lesson" key is written into this same object, flat beside __typename, which
      // matches the read path.
      if (value.onLessonCompletedEvent != null) {
        OnLessonCompletedEvent.toJson(writer, customScalarAdapters, value.onLessonCompletedEvent)
      }
    }
  }

  object OnLessonCompletedEvent : Adapter<me.greenlight.learn.data.graphql.fragment.UserLearnProfile.OnLessonCompletedEvent> {
    val RESPONSE_NAMES: List<String> = listOf("lesson")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.UserLearnProfile.OnLessonCompletedEvent {
      var _lesson: me.greenlight.learn.data.graphql.fragment.UserLearnProfile.Lesson? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The lesson arrives doubly nested. For example,
          // {"__typename":"LessonCompletedEvent","lesson":{"lesson":{"id":"7","title":"Intro"}}}
          // passes the outer "lesson" object to Lesson, whose own "lesson" object goes to Lesson1,
          // giving id "7" and title "Intro".
          0 -> _lesson = Lesson.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A LessonCompletedEvent without a lesson throws at !!, and the exception propagates out of
      // EngagementEvent.fromJson and the whole profile read.
      return me.greenlight.learn.data.graphql.fragment.UserLearnProfile.OnLessonCompletedEvent(
        lesson = _lesson!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.UserLearnProfile.OnLessonCompletedEvent) {
      writer.name("lesson")
      Lesson.obj().toJson(writer, customScalarAdapters, value.lesson)
    }
  }

  object Lesson : Adapter<me.greenlight.learn.data.graphql.fragment.UserLearnProfile.Lesson> {
    val RESPONSE_NAMES: List<String> = listOf("lesson")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.UserLearnProfile.Lesson {
      var _lesson: me.greenlight.learn.data.graphql.fragment.UserLearnProfile.Lesson1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() enters the inner "lesson" object before Lesson1 reads its id and title.
          0 -> _lesson = Lesson1.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The inner lesson is required, and its absence throws at !!.
      return me.greenlight.learn.data.graphql.fragment.UserLearnProfile.Lesson(
        lesson = _lesson!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.UserLearnProfile.Lesson) {
      writer.name("lesson")
      Lesson1.obj().toJson(writer, customScalarAdapters, value.lesson)
    }
  }

  object Lesson1 : Adapter<me.greenlight.learn.data.graphql.fragment.UserLearnProfile.Lesson1> {
    val RESPONSE_NAMES: List<String> = listOf("id", "title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.UserLearnProfile.Lesson1 {
      var _id: String? = null
      var _title: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both id and title are required strings, and either one being absent throws
      // NullPointerException.
      return me.greenlight.learn.data.graphql.fragment.UserLearnProfile.Lesson1(
        id = _id!!,
        title = _title!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.UserLearnProfile.Lesson1) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }
}
