/*
 * Holds a lesson as nested immutable data classes that LessonImpl_ResponseAdapter fills and
 * writes, one class per JSON object. Nullable Kotlin types match keys that adapter reads with
 * nullable adapters or may leave unset; non-null ones match keys whose absence makes parsing
 * throw. Segment keeps the common fields plus one nullable property per variant, set from
 * __typename. Option, Item1 and Quest wrap shared fragments next to their own __typename.
 */
package me.greenlight.learn.data.graphql.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * The lesson fragment. The document selects every segment variant; the classes hold the common
 * segment fields and the content, video, test, binary-choice and multiple-choice variants (the
 * scenario, category and game variants are read past).
 */
data class Lesson(
  val id: String,
  val xps: Int?,
  val coins: Int?,
  val intro: Intro,
  val segments: List<Segment>,
  val outro: Outro,
  val subject: Subject?,
  val colorTheme: ColorTheme,
  val quests: List<Quest>?,
) : Fragment.Data {
  data class Intro(
    val title: String,
    val description: String,
    val image: String,
  )

  /**
   * More than one variant can be set at once: a binary choice or multiple choice segment also gets
   * onLessonTestSegment, while a typename outside the adapter's lists leaves all six null.
   */
  data class Segment(
    val __typename: String,
    val id: String,
    val title: String?,
    val xps: Int,
    val onLessonContentSegment: OnLessonContentSegment?,
    val onLessonVideoSegment: OnLessonVideoSegment?,
    val onLessonTestSegment: OnLessonTestSegment?,
    val onLessonBinaryChoiceSegment: OnLessonBinaryChoiceSegment?,
    val onLessonMultipleChoiceSegment: OnLessonMultipleChoiceSegment?,
    val onLessonScenarioSegment: OnLessonScenarioSegment?,
  )

  data class OnLessonContentSegment(
    val body: String?,
    val image: String?,
    val audio: String?,
  )

  data class OnLessonVideoSegment(
    val video: String,
  )

  data class OnLessonTestSegment(
    val feedback: Feedback,
  )

  data class Feedback(
    val correctAnswerTitle: String?,
    val correctAnswerBody: String?,
    val correctAnswerImage: String?,
    val incorrectAnswerTitle: String?,
    val incorrectAnswerBody: String?,
    val incorrectAnswerImage: String?,
  )

  data class OnLessonBinaryChoiceSegment(
    val statement: String,
    val answer: Boolean,
  )

  data class OnLessonMultipleChoiceSegment(
    val question: String,
    val options: List<Option>,
    val answerValue: String,
  )

  /**
   * Option and Item1 have the same shape; the item fields come from the same JSON object as
   * __typename, not from a nested key.
   */
  data class Option(
    val __typename: String,
    val item: Item,
  )

  data class OnLessonScenarioSegment(
    val scenario: List<String>,
    val showOptionsAction: String,
    val image: String?,
    val options: List<Option1>,
  )

  data class Option1(
    val item: Item1,
    val feedback: String,
    val feedbackImage: String,
  )

  data class Item1(
    val __typename: String,
    val item: Item,
  )

  data class Outro(
    val title: String,
    val image: String,
    val successImage: String,
  )

  data class Subject(
    val id: String,
    val name: String?,
    val selector: Selector,
  )

  data class Selector(
    val image: String?,
    val selectedBackgroundColor: String?,
    val selectedTextColor: String?,
    val unselectedBackgroundColor: String?,
    val unselectedTextColor: String?,
  )

  data class ColorTheme(
    val background: String?,
    val accent1: String?,
    val accent2: String?,
    val text: String?,
    val textOnAccent: String?,
  )

  /**
   * The nested quest property holds the separately defined Quest fragment, not this class. Inside
   * Lesson the short name Quest would resolve to Lesson.Quest, hence the full package name.
   */
  data class Quest(
    val __typename: String,
    val quest: me.greenlight.learn.data.graphql.fragment.Quest,
  )
}
