/*
 * Converts the Lesson fragment between Apollo's JsonReader/JsonWriter and the Lesson data classes,
 * with one adapter object per nested class. Each fromJson collects keys into nullable locals in
 * whatever order the JSON gives, then builds its class, using !! for required fields; each toJson
 * writes keys in RESPONSE_NAMES order. Opening and closing each object is left to the caller, here
 * through obj(). Segment, Option, Item1 and Quest read their object twice, rewinding after
 * __typename so another adapter sees the same keys, which needs the buffered obj(true) their
 * callers pass.
 */
package me.greenlight.learn.data.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LessonImpl_ResponseAdapter {
  /**
   * Root adapter for the fragment: it reads the keys of an already opened lesson object and sends
   * each nested object, array and optional value through the adapter chains in the branches below.
   */
  object Lesson : Adapter<me.greenlight.learn.data.graphql.fragment.Lesson> {
    /**
     * The position of each name here is its branch number in the when of fromJson, so adding,
     * removing or reordering a name means renumbering the branches; every RESPONSE_NAMES in this
     * file follows the same rule.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "xps", "coins", "intro", "segments", "outro", "subject", "colorTheme", "quests")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.Lesson {
      var _id: String? = null
      var _xps: Int? = null
      var _coins: Int? = null
      var _intro: me.greenlight.learn.data.graphql.fragment.Lesson.Intro? = null
      var _segments: List<me.greenlight.learn.data.graphql.fragment.Lesson.Segment>? = null
      var _outro: me.greenlight.learn.data.graphql.fragment.Lesson.Outro? = null
      var _subject: me.greenlight.learn.data.graphql.fragment.Lesson.Subject? = null
      var _colorTheme: me.greenlight.learn.data.graphql.fragment.Lesson.ColorTheme? = null
      var _quests: List<me.greenlight.learn.data.graphql.fragment.Lesson.Quest>? = null
      // selectName returns the index of the next key found in RESPONSE_NAMES and skips the value
      // of any key not listed. It returns -1 at the end of the object, which falls into else and
      // breaks the loop; a key that appears twice simply overwrites its earlier local.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // xps and coins go through NullableIntAdapter, so a JSON null and an absent key both end
          // as null.
          1 -> _xps = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _coins = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // obj() begins the nested object, lets Intro.fromJson read its keys, and ends it; the
          // nested adapters in this file never open or close an object themselves.
          3 -> _intro = Intro.obj().fromJson(reader, customScalarAdapters)
          // Segments use obj(true), the buffered form, because Segment.fromJson calls rewind() to
          // read the same object again for its variants, and rewinding needs the buffered copy;
          // list() applies this to each array element.
          4 -> _segments = Segment.obj(true).list().fromJson(reader, customScalarAdapters)
          5 -> _outro = Outro.obj().fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null subject into a null property; without it the object
          // adapter would be asked to open a null value.
          6 -> _subject = Subject.obj().nullable().fromJson(reader, customScalarAdapters)
          7 -> _colorTheme = ColorTheme.obj().fromJson(reader, customScalarAdapters)
          // Here nullable() wraps the whole list, so quests may be null but each element must be
          // an object. The elements are buffered because Quest.fromJson rewinds to read the quest
          // fragment from the same object.
          8 -> _quests = Quest.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only xps, coins, subject and quests may stay null. If id, intro, segments, outro or
      // colorTheme never appeared, its !! throws and the whole lesson fails to parse, even when
      // every other key was read.
      return me.greenlight.learn.data.graphql.fragment.Lesson(
        id = _id!!,
        xps = _xps,
        coins = _coins,
        intro = _intro!!,
        segments = _segments!!,
        outro = _outro!!,
        subject = _subject,
        colorTheme = _colorTheme!!,
        quests = _quests
      )
    }

    /**
     * Writes every key in RESPONSE_NAMES order through the same adapter chains as fromJson, so a
     * null optional such as subject or quests is written as an explicit null instead of being left
     * out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.Lesson) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("xps")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.xps)
      writer.name("coins")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.coins)
      writer.name("intro")
      Intro.obj().toJson(writer, customScalarAdapters, value.intro)
      writer.name("segments")
      Segment.obj(true).list().toJson(writer, customScalarAdapters, value.segments)
      writer.name("outro")
      Outro.obj().toJson(writer, customScalarAdapters, value.outro)
      writer.name("subject")
      Subject.obj().nullable().toJson(writer, customScalarAdapters, value.subject)
      writer.name("colorTheme")
      ColorTheme.obj().toJson(writer, customScalarAdapters, value.colorTheme)
      writer.name("quests")
      Quest.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.quests)
    }
  }

  /**
   * Intro has three required strings; any one missing throws at the !! when the Intro is built,
   * which also aborts the enclosing Lesson parse.
   */
  object Intro : Adapter<me.greenlight.learn.data.graphql.fragment.Lesson.Intro> {
    val RESPONSE_NAMES: List<String> = listOf("title", "description", "image")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.Lesson.Intro {
      var _title: String? = null
      var _description: String? = null
      var _image: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _image = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return me.greenlight.learn.data.graphql.fragment.Lesson.Intro(
        title = _title!!,
        description = _description!!,
        image = _image!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.Lesson.Intro) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("image")
      StringAdapter.toJson(writer, customScalarAdapters, value.image)
    }
  }

  /**
   * Reads the fields every segment shares, then fills the variant properties from the same JSON
   * object according to __typename; variant keys are siblings of id and xps, not under a nested
   * key.
   */
  object Segment : Adapter<me.greenlight.learn.data.graphql.fragment.Lesson.Segment> {
    /**
     * Only the common keys are listed, so this first pass skips variant keys such as body, video
     * or feedback; the variant adapters read them after rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "title", "xps")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.Lesson.Segment {
      var ___typename: String? = null
      var _id: String? = null
      var _title: String? = null
      var _xps: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // __typename is taken in the same pass as the other common keys, so it may appear
          // anywhere in the object. The variant checks below run only once the whole object has
          // been consumed, which is why they must rewind.
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _xps = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      var _onLessonContentSegment: me.greenlight.learn.data.graphql.fragment.Lesson.OnLessonContentSegment? = null
      // Each check stands alone rather than forming an if/else chain, so one typename can fill
      // several properties. Example: LessonMultipleChoiceSegment matches both the test check and
      // the multiple choice check, giving both feedback and question/options.
      // LessonCategorySegment fills only onLessonTestSegment, and a typename in none of the lists
      // leaves all six null.
      if (___typename in listOf("LessonContentSegment")) {
        // The first pass left the reader at the end of the object, and rewind() moves it back to
        // the start so OnLessonContentSegment.fromJson can see body, image and audio. Without it
        // the variant loop would get -1 at once and yield a content part with all fields null.
        reader.rewind()
        _onLessonContentSegment = OnLessonContentSegment.fromJson(reader, customScalarAdapters)
      }
      var _onLessonVideoSegment: me.greenlight.learn.data.graphql.fragment.Lesson.OnLessonVideoSegment? = null
      if (___typename in listOf("LessonVideoSegment")) {
        reader.rewind()
        _onLessonVideoSegment = OnLessonVideoSegment.fromJson(reader, customScalarAdapters)
      }
      var _onLessonTestSegment: me.greenlight.learn.data.graphql.fragment.Lesson.OnLessonTestSegment? = null
      // Three typenames share the test part, so a binary choice, category or multiple choice
      // segment gets its feedback object read here. Binary choice and multiple choice segments
      // also get their own variant below.
      if (___typename in listOf("LessonBinaryChoiceSegment", "LessonCategorySegment", "LessonMultipleChoiceSegment")) {
        // Each variant needs its own rewind, because the previous variant read, if any, again left
        // the reader at the end of the object.
        reader.rewind()
        _onLessonTestSegment = OnLessonTestSegment.fromJson(reader, customScalarAdapters)
      }
      var _onLessonBinaryChoiceSegment: me.greenlight.learn.data.graphql.fragment.Lesson.OnLessonBinaryChoiceSegment? = null
      if (___typename in listOf("LessonBinaryChoiceSegment")) {
        reader.rewind()
        _onLessonBinaryChoiceSegment = OnLessonBinaryChoiceSegment.fromJson(reader, customScalarAdapters)
      }
      var _onLessonMultipleChoiceSegment: me.greenlight.learn.data.graphql.fragment.Lesson.OnLessonMultipleChoiceSegment? = null
      if (___typename in listOf("LessonMultipleChoiceSegment")) {
        reader.rewind()
        _onLessonMultipleChoiceSegment = OnLessonMultipleChoiceSegment.fromJson(reader, customScalarAdapters)
      }
      var _onLessonScenarioSegment: me.greenlight.learn.data.graphql.fragment.Lesson.OnLessonScenarioSegment? = null
      // A scenario segment fills only onLessonScenarioSegment; it gets no onLessonTestSegment
      // because its typename is not in the test list.
      if (___typename in listOf("LessonScenarioSegment")) {
        reader.rewind()
        _onLessonScenarioSegment = OnLessonScenarioSegment.fromJson(reader, customScalarAdapters)
      }
      // If __typename was absent, every in-check above compared null and failed, so no variant was
      // read, and then ___typename!! throws. A missing id or xps throws the same way, while title
      // may stay null.
      return me.greenlight.learn.data.graphql.fragment.Lesson.Segment(
        __typename = ___typename!!,
        id = _id!!,
        title = _title,
        xps = _xps!!,
        onLessonContentSegment = _onLessonContentSegment,
        onLessonVideoSegment = _onLessonVideoSegment,
        onLessonTestSegment = _onLessonTestSegment,
        onLessonBinaryChoiceSegment = _onLessonBinaryChoiceSegment,
        onLessonMultipleChoiceSegment = _onLessonMultipleChoiceSegment,
        onLessonScenarioSegment = _onLessonScenarioSegment
      )
    }

    /**
     * Writes the common keys, then the keys of each non-null variant straight into the same object
     * with no wrapping name, in content, video, test, binary choice, multiple choice, scenario
     * order. Example: a binary choice segment comes out as __typename, id, title, xps, feedback,
     * statement, answer, which is the flat layout fromJson reads.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.Lesson.Segment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("xps")
      IntAdapter.toJson(writer, customScalarAdapters, value.xps)
      if (value.onLessonContentSegment != null) {
        OnLessonContentSegment.toJson(writer, customScalarAdapters, value.onLessonContentSegment)
      }
      if (value.onLessonVideoSegment != null) {
        OnLessonVideoSegment.toJson(writer, customScalarAdapters, value.onLessonVideoSegment)
      }
      if (value.onLessonTestSegment != null) {
        OnLessonTestSegment.toJson(writer, customScalarAdapters, value.onLessonTestSegment)
      }
      if (value.onLessonBinaryChoiceSegment != null) {
        OnLessonBinaryChoiceSegment.toJson(writer, customScalarAdapters, value.onLessonBinaryChoiceSegment)
      }
      if (value.onLessonMultipleChoiceSegment != null) {
        OnLessonMultipleChoiceSegment.toJson(writer, customScalarAdapters, value.onLessonMultipleChoiceSegment)
      }
      if (value.onLessonScenarioSegment != null) {
        OnLessonScenarioSegment.toJson(writer, customScalarAdapters, value.onLessonScenarioSegment)
      }
    }
  }

  /**
   * All three content fields are optional: an absent key leaves the local null, and a JSON null
   * gives null through NullableStringAdapter, so a content segment with none of them still parses.
   */
  object OnLessonContentSegment : Adapter<me.greenlight.learn.data.graphql.fragment.Lesson.OnLessonContentSegment> {
    val RESPONSE_NAMES: List<String> = listOf("body", "image", "audio")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.Lesson.OnLessonContentSegment {
      var _body: String? = null
      var _image: String? = null
      var _audio: String? = null
      // Because this loop runs after rewind, it also meets __typename, id, title and xps and skips
      // them as unlisted keys; the same holds for every variant adapter Segment calls.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _body = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _image = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _audio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return me.greenlight.learn.data.graphql.fragment.Lesson.OnLessonContentSegment(
        body = _body,
        image = _image,
        audio = _audio
      )
    }

    /**
     * All three keys are written even when unset, so an absent key on input comes back out as an
     * explicit null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.Lesson.OnLessonContentSegment) {
      writer.name("body")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.body)
      writer.name("image")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.image)
      writer.name("audio")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.audio)
    }
  }

  /**
   * Read only for the typename LessonVideoSegment; video is required, so a video segment without
   * it throws at the !! below and fails the whole segment list.
   */
  object OnLessonVideoSegment : Adapter<me.greenlight.learn.data.graphql.fragment.Lesson.OnLessonVideoSegment> {
    val RESPONSE_NAMES: List<String> = listOf("video")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.Lesson.OnLessonVideoSegment {
      var _video: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _video = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return me.greenlight.learn.data.graphql.fragment.Lesson.OnLessonVideoSegment(
        video = _video!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.Lesson.OnLessonVideoSegment) {
      writer.name("video")
      StringAdapter.toJson(writer, customScalarAdapters, value.video)
    }
  }

  /**
   * Shared by the binary choice, category and multiple choice typenames; the feedback object is
   * required, though every text in it is optional.
   */
  object OnLessonTestSegment : Adapter<me.greenlight.learn.data.graphql.fragment.Lesson.OnLessonTestSegment> {
    val RESPONSE_NAMES: List<String> = listOf("feedback")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.Lesson.OnLessonTestSegment {
      var _feedback: me.greenlight.learn.data.graphql.fragment.Lesson.Feedback? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // feedback is a nested object, so obj() opens and closes it; plain obj() is enough
          // because Feedback.fromJson does not rewind.
          0 -> _feedback = Feedback.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return me.greenlight.learn.data.graphql.fragment.Lesson.OnLessonTestSegment(
        feedback = _feedback!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.Lesson.OnLessonTestSegment) {
      writer.name("feedback")
      Feedback.obj().toJson(writer, customScalarAdapters, value.feedback)
    }
  }

  /**
   * Six independent optional strings. An empty object {} ends the loop at once and yields a
   * Feedback with all six null; only the outer feedback key is required.
   */
  object Feedback : Adapter<me.greenlight.learn.data.graphql.fragment.Lesson.Feedback> {
    val RESPONSE_NAMES: List<String> = listOf("correctAnswerTitle", "correctAnswerBody", "correctAnswerImage", "incorrectAnswerTitle", "incorrectAnswerBody", "incorrectAnswerImage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.Lesson.Feedback {
      var _correctAnswerTitle: String? = null
      var _correctAnswerBody: String? = null
      var _correctAnswerImage: String? = null
      var _incorrectAnswerTitle: String? = null
      var _incorrectAnswerBody: String? = null
      var _incorrectAnswerImage: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _correctAnswerTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _correctAnswerBody = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _correctAnswerImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _incorrectAnswerTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _incorrectAnswerBody = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _incorrectAnswerImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return me.greenlight.learn.data.graphql.fragment.Lesson.Feedback(
        correctAnswerTitle = _correctAnswerTitle,
        correctAnswerBody = _correctAnswerBody,
        correctAnswerImage = _correctAnswerImage,
        incorrectAnswerTitle = _incorrectAnswerTitle,
        incorrectAnswerBody = _incorrectAnswerBody,
        incorrectAnswerImage = _incorrectAnswerImage
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.Lesson.Feedback) {
      writer.name("correctAnswerTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.correctAnswerTitle)
      writer.name("correctAnswerBody")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.correctAnswerBody)
      writer.name("correctAnswerImage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.correctAnswerImage)
      writer.name("incorrectAnswerTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.incorrectAnswerTitle)
      writer.name("incorrectAnswerBody")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.incorrectAnswerBody)
      writer.name("incorrectAnswerImage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.incorrectAnswerImage)
    }
  }

  object OnLessonBinaryChoiceSegment : Adapter<me.greenlight.learn.data.graphql.fragment.Lesson.OnLessonBinaryChoiceSegment> {
    val RESPONSE_NAMES: List<String> = listOf("statement", "answer")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.Lesson.OnLessonBinaryChoiceSegment {
      var _statement: String? = null
      var _answer: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _statement = StringAdapter.fromJson(reader, customScalarAdapters)
          // BooleanAdapter reads a JSON true or false; an absent answer leaves the local null and
          // throws at !! instead of defaulting to false.
          1 -> _answer = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return me.greenlight.learn.data.graphql.fragment.Lesson.OnLessonBinaryChoiceSegment(
        statement = _statement!!,
        answer = _answer!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.Lesson.OnLessonBinaryChoiceSegment) {
      writer.name("statement")
      StringAdapter.toJson(writer, customScalarAdapters, value.statement)
      writer.name("answer")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.answer)
    }
  }

  /**
   * question and answerValue are required strings and options a required array, which may be
   * empty; Option reads each element.
   */
  object OnLessonMultipleChoiceSegment : Adapter<me.greenlight.learn.data.graphql.fragment.Lesson.OnLessonMultipleChoiceSegment> {
    val RESPONSE_NAMES: List<String> = listOf("question", "options", "answerValue")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.Lesson.OnLessonMultipleChoiceSegment {
      var _question: String? = null
      var _options: List<me.greenlight.learn.data.graphql.fragment.Lesson.Option>? = null
      var _answerValue: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _question = StringAdapter.fromJson(reader, customScalarAdapters)
          // Option elements are buffered with obj(true) because Option.fromJson rewinds each
          // element to read its value and text through the Item fragment adapter.
          1 -> _options = Option.obj(true).list().fromJson(reader, customScalarAdapters)
          2 -> _answerValue = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return me.greenlight.learn.data.graphql.fragment.Lesson.OnLessonMultipleChoiceSegment(
        question = _question!!,
        options = _options!!,
        answerValue = _answerValue!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.Lesson.OnLessonMultipleChoiceSegment) {
      writer.name("question")
      StringAdapter.toJson(writer, customScalarAdapters, value.question)
      writer.name("options")
      Option.obj(true).list().toJson(writer, customScalarAdapters, value.options)
      writer.name("answerValue")
      StringAdapter.toJson(writer, customScalarAdapters, value.answerValue)
    }
  }

  /**
   * scenario is a required array of strings and image the only optional field; each option is an
   * Option1 object with its own feedback text and image.
   */
  object OnLessonScenarioSegment : Adapter<me.greenlight.learn.data.graphql.fragment.Lesson.OnLessonScenarioSegment> {
    val RESPONSE_NAMES: List<String> = listOf("scenario", "showOptionsAction", "image", "options")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.Lesson.OnLessonScenarioSegment {
      var _scenario: List<String>? = null
      var _showOptionsAction: String? = null
      var _image: String? = null
      var _options: List<me.greenlight.learn.data.graphql.fragment.Lesson.Option1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter.list() reads an array of non-null strings; an empty array gives an empty
          // list.
          0 -> _scenario = StringAdapter.list().fromJson(reader, customScalarAdapters)
          1 -> _showOptionsAction = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _image = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Option1 does not rewind, so plain obj() is enough for the list elements, while the
          // item key inside each Option1 does need buffering.
          3 -> _options = Option1.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return me.greenlight.learn.data.graphql.fragment.Lesson.OnLessonScenarioSegment(
        scenario = _scenario!!,
        showOptionsAction = _showOptionsAction!!,
        image = _image,
        options = _options!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.Lesson.OnLessonScenarioSegment) {
      writer.name("scenario")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.scenario)
      writer.name("showOptionsAction")
      StringAdapter.toJson(writer, customScalarAdapters, value.showOptionsAction)
      writer.name("image")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.image)
      writer.name("options")
      Option1.obj().list().toJson(writer, customScalarAdapters, value.options)
    }
  }

  /**
   * Each scenario option has a required item plus required feedback and feedbackImage strings; a
   * missing one throws at its !!.
   */
  object Option1 : Adapter<me.greenlight.learn.data.graphql.fragment.Lesson.Option1> {
    val RESPONSE_NAMES: List<String> = listOf("item", "feedback", "feedbackImage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.Lesson.Option1 {
      var _item: me.greenlight.learn.data.graphql.fragment.Lesson.Item1? = null
      var _feedback: String? = null
      var _feedbackImage: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // item is buffered with obj(true) because Item1.fromJson rewinds to parse the Item
          // fragment from that same nested object.
          0 -> _item = Item1.obj(true).fromJson(reader, customScalarAdapters)
          1 -> _feedback = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _feedbackImage = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return me.greenlight.learn.data.graphql.fragment.Lesson.Option1(
        item = _item!!,
        feedback = _feedback!!,
        feedbackImage = _feedbackImage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.Lesson.Option1) {
      writer.name("item")
      Item1.obj(true).toJson(writer, customScalarAdapters, value.item)
      writer.name("feedback")
      StringAdapter.toJson(writer, customScalarAdapters, value.feedback)
      writer.name("feedbackImage")
      StringAdapter.toJson(writer, customScalarAdapters, value.feedbackImage)
    }
  }

  /**
   * Reads __typename, then reads the same object again as an Item fragment, so value and text sit
   * beside __typename in the JSON rather than under an item key.
   */
  object Item1 : Adapter<me.greenlight.learn.data.graphql.fragment.Lesson.Item1> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.Lesson.Item1 {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The rewind here is unconditional: unlike the typename checks in Segment, the Item fragment
      // is read for any typename. Example: an object with a __typename, value a and text Yes
      // becomes an Item1 with that typename and Item(value = a, text = Yes).
      reader.rewind()
      val _item = ItemImpl_ResponseAdapter.Item.fromJson(reader, customScalarAdapters)
      return me.greenlight.learn.data.graphql.fragment.Lesson.Item1(
        __typename = ___typename!!,
        item = _item
      )
    }

    /**
     * Writes __typename and then value and text into the same object with no nested name, matching
     * the flat layout fromJson reads.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.Lesson.Item1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ItemImpl_ResponseAdapter.Item.toJson(writer, customScalarAdapters, value.item)
    }
  }

  /**
   * Same shape and flow as Item1, used for multiple choice options: __typename is read first, then
   * the object is rewound and read as an Item fragment.
   */
  object Option : Adapter<me.greenlight.learn.data.graphql.fragment.Lesson.Option> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.Lesson.Option {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      var _item: me.greenlight.learn.data.graphql.fragment.Item? = null
      reader.rewind()
      // A missing value or text key throws inside ItemImpl_ResponseAdapter.Item at its own !!,
      // before this Option is built.
      _item = ItemImpl_ResponseAdapter.Item.fromJson(reader, customScalarAdapters)
      return me.greenlight.learn.data.graphql.fragment.Lesson.Option(
        __typename = ___typename!!,
        item = _item!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.Lesson.Option) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ItemImpl_ResponseAdapter.Item.toJson(writer, customScalarAdapters, value.item)
    }
  }

  /**
   * title, image and successImage are all required strings; any one absent throws at its !! below.
   */
  object Outro : Adapter<me.greenlight.learn.data.graphql.fragment.Lesson.Outro> {
    val RESPONSE_NAMES: List<String> = listOf("title", "image", "successImage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.Lesson.Outro {
      var _title: String? = null
      var _image: String? = null
      var _successImage: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _image = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _successImage = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return me.greenlight.learn.data.graphql.fragment.Lesson.Outro(
        title = _title!!,
        image = _image!!,
        successImage = _successImage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.Lesson.Outro) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("image")
      StringAdapter.toJson(writer, customScalarAdapters, value.image)
      writer.name("successImage")
      StringAdapter.toJson(writer, customScalarAdapters, value.successImage)
    }
  }

  /**
   * id and selector are required and name is optional; the Subject as a whole can still be null
   * through the nullable() wrapper Lesson puts around it.
   */
  object Subject : Adapter<me.greenlight.learn.data.graphql.fragment.Lesson.Subject> {
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "selector")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.Lesson.Subject {
      var _id: String? = null
      var _name: String? = null
      var _selector: me.greenlight.learn.data.graphql.fragment.Lesson.Selector? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // selector has no nullable() wrapper, so a subject must carry a selector object even
          // though every field inside it is optional.
          2 -> _selector = Selector.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return me.greenlight.learn.data.graphql.fragment.Lesson.Subject(
        id = _id!!,
        name = _name,
        selector = _selector!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.Lesson.Subject) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("selector")
      Selector.obj().toJson(writer, customScalarAdapters, value.selector)
    }
  }

  /**
   * Five optional strings read with NullableStringAdapter; unlisted keys are skipped and absent
   * ones stay null.
   */
  object Selector : Adapter<me.greenlight.learn.data.graphql.fragment.Lesson.Selector> {
    val RESPONSE_NAMES: List<String> = listOf("image", "selectedBackgroundColor", "selectedTextColor", "unselectedBackgroundColor", "unselectedTextColor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.Lesson.Selector {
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
      return me.greenlight.learn.data.graphql.fragment.Lesson.Selector(
        image = _image,
        selectedBackgroundColor = _selectedBackgroundColor,
        selectedTextColor = _selectedTextColor,
        unselectedBackgroundColor = _unselectedBackgroundColor,
        unselectedTextColor = _unselectedTextColor
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.Lesson.Selector) {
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

  /**
   * Every color value is optional, yet Lesson reads colorTheme with plain obj() and requires it
   * with !!, so the object itself must be present even if it is {}.
   */
  object ColorTheme : Adapter<me.greenlight.learn.data.graphql.fragment.Lesson.ColorTheme> {
    val RESPONSE_NAMES: List<String> = listOf("background", "accent1", "accent2", "text", "textOnAccent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.Lesson.ColorTheme {
      var _background: String? = null
      var _accent1: String? = null
      var _accent2: String? = null
      var _text: String? = null
      var _textOnAccent: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _background = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _accent1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _accent2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _textOnAccent = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return me.greenlight.learn.data.graphql.fragment.Lesson.ColorTheme(
        background = _background,
        accent1 = _accent1,
        accent2 = _accent2,
        text = _text,
        textOnAccent = _textOnAccent
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.Lesson.ColorTheme) {
      writer.name("background")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.background)
      writer.name("accent1")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.accent1)
      writer.name("accent2")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.accent2)
      writer.name("text")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
      writer.name("textOnAccent")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.textOnAccent)
    }
  }

  /**
   * Reads __typename, then rewinds and hands the whole object to QuestImpl_ResponseAdapter.Quest,
   * so the quest fragment's keys sit beside __typename rather than under a quest key.
   */
  object Quest : Adapter<me.greenlight.learn.data.graphql.fragment.Lesson.Quest> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.Lesson.Quest {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      var _quest: me.greenlight.learn.data.graphql.fragment.Quest? = null
      // Rewinding is what lets the fragment adapter see the keys the first loop already passed
      // over.
      reader.rewind()
      _quest = QuestImpl_ResponseAdapter.Quest.fromJson(reader, customScalarAdapters)
      return me.greenlight.learn.data.graphql.fragment.Lesson.Quest(
        __typename = ___typename!!,
        quest = _quest!!
      )
    }

    /**
     * Writes __typename, then the fragment's keys unnamed into the same object, so the output has
     * the flat layout fromJson expects.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.Lesson.Quest) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      QuestImpl_ResponseAdapter.Quest.toJson(writer, customScalarAdapters, value.quest)
    }
  }
}
