/*
 * Parses and writes the home screen response: an optional lessonsHome object with the user's
 * profile numbers, recommended lessons, subjects, the selected subject id and themed lessons. Data
 * hands lessonsHome to LessonsHome, which sends each listed key to a child adapter built from obj,
 * nullable and list to match the model's nullability. Subject, Quest and ThemeLesson read only
 * __typename themselves, then rewind the buffered object and let the matching fragment adapter
 * read it in full. That is why they are always wrapped with obj(true). toJson walks the same
 * structure, writing keys in list order.
 */
package me.greenlight.learn.data.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import me.greenlight.learn.data.graphql.HomeQuery

object HomeQuery_ResponseAdapter {
  object Data : Adapter<me.greenlight.learn.data.graphql.HomeQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("lessonsHome")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.HomeQuery.Data {
      var _lessonsHome: me.greenlight.learn.data.graphql.HomeQuery.LessonsHome? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // LessonsHome never rewinds, so plain obj() is enough; nullable() keeps a JSON null
          // lessonsHome as null.
          0 -> _lessonsHome = LessonsHome.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return me.greenlight.learn.data.graphql.HomeQuery.Data(
        lessonsHome = _lessonsHome
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.HomeQuery.Data) {
      writer.name("lessonsHome")
      LessonsHome.obj().nullable().toJson(writer, customScalarAdapters, value.lessonsHome)
    }
  }

  object LessonsHome : Adapter<me.greenlight.learn.data.graphql.HomeQuery.LessonsHome> {
    /**
     * Positions in this list are the numbers matched below, from userProfile at 0 to themeLessons
     * at 4, so list order and branch numbers must change together.
     */
    val RESPONSE_NAMES: List<String> = listOf("userProfile", "recommendations", "subjects", "selectedSubject", "themeLessons")

    /**
     * Every field is optional, so an empty lessonsHome object gives a LessonsHome with all five
     * fields null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.HomeQuery.LessonsHome {
      var _userProfile: me.greenlight.learn.data.graphql.HomeQuery.UserProfile? = null
      var _recommendations: List<me.greenlight.learn.data.graphql.HomeQuery.Recommendation?>? = null
      var _subjects: List<me.greenlight.learn.data.graphql.HomeQuery.Subject?>? = null
      var _selectedSubject: me.greenlight.learn.data.graphql.HomeQuery.SelectedSubject? = null
      var _themeLessons: List<me.greenlight.learn.data.graphql.HomeQuery.ThemeLesson>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _userProfile = UserProfile.obj().nullable().fromJson(reader, customScalarAdapters)
          // Read inside out: obj() reads one recommendation, nullable() allows a null entry,
          // list() reads the array, and the outer nullable() allows the whole array to be null.
          // For example, [null, {...}] gives a two-item list whose first item is null.
          1 -> _recommendations = Recommendation.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // Same shape as recommendations, but each subject is buffered with obj(true) because
          // Subject rewinds to read its fragment.
          2 -> _subjects = Subject.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          3 -> _selectedSubject = SelectedSubject.obj().nullable().fromJson(reader, customScalarAdapters)
          // There is no nullable() between obj(true) and list(): the array may be null, but its
          // items are typed non-null, so a null element is not accepted.
          4 -> _themeLessons = ThemeLesson.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return me.greenlight.learn.data.graphql.HomeQuery.LessonsHome(
        userProfile = _userProfile,
        recommendations = _recommendations,
        subjects = _subjects,
        selectedSubject = _selectedSubject,
        themeLessons = _themeLessons
      )
    }

    /**
     * Writes every key even when its value is null, so the written object has the same keys as the
     * one read.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.HomeQuery.LessonsHome) {
      writer.name("userProfile")
      UserProfile.obj().nullable().toJson(writer, customScalarAdapters, value.userProfile)
      writer.name("recommendations")
      Recommendation.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.recommendations)
      writer.name("subjects")
      Subject.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.subjects)
      writer.name("selectedSubject")
      SelectedSubject.obj().nullable().toJson(writer, customScalarAdapters, value.selectedSubject)
      writer.name("themeLessons")
      ThemeLesson.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.themeLessons)
    }
  }

  object UserProfile : Adapter<me.greenlight.learn.data.graphql.HomeQuery.UserProfile> {
    /**
     * Every profile number is optional: a missing key leaves the local null, and a JSON null is
     * read as null by NullableIntAdapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("xps", "coins", "health", "maxHealth", "healthRefreshHours")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.HomeQuery.UserProfile {
      var _xps: Int? = null
      var _coins: Int? = null
      var _health: Int? = null
      var _maxHealth: Int? = null
      var _healthRefreshHours: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _xps = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _coins = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _health = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _maxHealth = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _healthRefreshHours = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return me.greenlight.learn.data.graphql.HomeQuery.UserProfile(
        xps = _xps,
        coins = _coins,
        health = _health,
        maxHealth = _maxHealth,
        healthRefreshHours = _healthRefreshHours
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.HomeQuery.UserProfile) {
      writer.name("xps")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.xps)
      writer.name("coins")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.coins)
      writer.name("health")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.health)
      writer.name("maxHealth")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxHealth)
      writer.name("healthRefreshHours")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.healthRefreshHours)
    }
  }

  object Recommendation : Adapter<me.greenlight.learn.data.graphql.HomeQuery.Recommendation> {
    val RESPONSE_NAMES: List<String> = listOf("id", "title", "heroImage", "xps", "coins", "quests")

    /**
     * id and title are required, so a recommendation without either fails through !! below;
     * heroImage, xps, coins and quests may be absent or null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.HomeQuery.Recommendation {
      var _id: String? = null
      var _title: String? = null
      var _heroImage: String? = null
      var _xps: Int? = null
      var _coins: Int? = null
      var _quests: List<me.greenlight.learn.data.graphql.HomeQuery.Quest>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _heroImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _xps = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _coins = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // quests may be null as a whole, but each quest is non-null and buffered with obj(true)
          // because Quest rewinds.
          5 -> _quests = Quest.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return me.greenlight.learn.data.graphql.HomeQuery.Recommendation(
        id = _id!!,
        title = _title!!,
        heroImage = _heroImage,
        xps = _xps,
        coins = _coins,
        quests = _quests
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.HomeQuery.Recommendation) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("heroImage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.heroImage)
      writer.name("xps")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.xps)
      writer.name("coins")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.coins)
      writer.name("quests")
      Quest.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.quests)
    }
  }

  /**
   * Reads only __typename itself and takes the quest's fields from the quest fragment adapter.
   */
  object Quest : Adapter<me.greenlight.learn.data.graphql.HomeQuery.Quest> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.HomeQuery.Quest {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      var _quest: me.greenlight.learn.data.graphql.fragment.Quest? = null
      // The fragment is read for every entry after returning to the start of the buffered object,
      // so the fragment adapter sees every key, including ones already passed.
      reader.rewind()
      _quest = me.greenlight.learn.data.graphql.fragment.QuestImpl_ResponseAdapter.Quest.fromJson(reader, customScalarAdapters)
      // An entry without __typename fails here through !!.
      return me.greenlight.learn.data.graphql.HomeQuery.Quest(
        __typename = ___typename!!,
        quest = _quest!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.HomeQuery.Quest) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields go into the same object after __typename, so the written quest stays flat.
      me.greenlight.learn.data.graphql.fragment.QuestImpl_ResponseAdapter.Quest.toJson(writer, customScalarAdapters, value.quest)
    }
  }

  /**
   * Works like Quest: __typename is read here and kept on the wrapper, and the subject's data
   * comes from the subject fragment.
   */
  object Subject : Adapter<me.greenlight.learn.data.graphql.HomeQuery.Subject> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.HomeQuery.Subject {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      var _subject: me.greenlight.learn.data.graphql.fragment.Subject? = null
      // rewind() is possible only because LessonsHome wraps this adapter with obj(true).
      reader.rewind()
      _subject = me.greenlight.learn.data.graphql.fragment.SubjectImpl_ResponseAdapter.Subject.fromJson(reader, customScalarAdapters)
      return me.greenlight.learn.data.graphql.HomeQuery.Subject(
        __typename = ___typename!!,
        subject = _subject!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.HomeQuery.Subject) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields into the same object after __typename.
      me.greenlight.learn.data.graphql.fragment.SubjectImpl_ResponseAdapter.Subject.toJson(writer, customScalarAdapters, value.subject)
    }
  }

  /**
   * Only the id of the selected subject is read; an object without id fails through !! below.
   */
  object SelectedSubject : Adapter<me.greenlight.learn.data.graphql.HomeQuery.SelectedSubject> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.HomeQuery.SelectedSubject {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return me.greenlight.learn.data.graphql.HomeQuery.SelectedSubject(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.HomeQuery.SelectedSubject) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Reads only __typename itself; the theme's lessons and other fields come from the ThemeLessons
   * fragment.
   */
  object ThemeLesson : Adapter<me.greenlight.learn.data.graphql.HomeQuery.ThemeLesson> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.HomeQuery.ThemeLesson {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      var _themeLessons: me.greenlight.learn.data.graphql.fragment.ThemeLessons? = null
      // The rewind() depends on the obj(true) wrapper in LessonsHome; the fragment is then read
      // for every theme entry, whatever __typename holds.
      reader.rewind()
      _themeLessons = me.greenlight.learn.data.graphql.fragment.ThemeLessonsImpl_ResponseAdapter.ThemeLessons.fromJson(reader, customScalarAdapters)
      // A theme entry without __typename fails here through !!.
      return me.greenlight.learn.data.graphql.HomeQuery.ThemeLesson(
        __typename = ___typename!!,
        themeLessons = _themeLessons!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.HomeQuery.ThemeLesson) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields into the same object, so the written theme entry stays one
      // flat object.
      me.greenlight.learn.data.graphql.fragment.ThemeLessonsImpl_ResponseAdapter.ThemeLessons.toJson(writer, customScalarAdapters, value.themeLessons)
    }
  }
}
