/*
 * Describes, for Apollo's runtime, the shape of a lesson response: required intro and outro
 * blocks, a required list of polymorphic segments, an optional subject, a colour theme and
 * optional quests. Each private list is the selection set of one nested field or inline fragment,
 * and selections(...) attaches it to its parent, so the tree in __root is assembled bottom-up.
 * Initializers in an object run in declaration order, so every list must be declared after the
 * lists it references. Segment kinds are told apart by __typename, which decides which
 * CompiledFragment entries apply; item and quest shapes come from itemSelections and
 * questSelections.
 */
package me.greenlight.learn.data.graphql.fragment.selections

// Compiled selection set of the lesson fragment, including all segment variants.
@Suppress("RemoveRedundantQualifierName", "UNUSED_PARAMETER")
object lessonSelections {
  /**
   * Selection for intro. All three leaves are non-null, and so is the intro field in __root, so a
   * lesson response must always carry an intro title, description and image.
   */
  private val __intro = listOf(
      com.apollographql.apollo3.api.CompiledField.Builder("title", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("description", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("image", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).build()
  )

  /**
   * Read only when a segment's __typename is LessonContentSegment. All three fields are nullable,
   * so a content segment may carry any mix of them, e.g. audio alone with body and image null.
   */
  private val __onLessonContentSegment = listOf(
      com.apollographql.apollo3.api.CompiledField.Builder("body", me.greenlight.learn.data.graphql.type.GraphQLString.type).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("image", me.greenlight.learn.data.graphql.type.GraphQLString.type).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("audio", me.greenlight.learn.data.graphql.type.GraphQLString.type).build()
  )

  /**
   * The only field added for a LessonVideoSegment. Here it is non-null, whereas the lesson-level
   * video in LessonWithCompletionSelections may be null.
   */
  private val __onLessonVideoSegment = listOf(
      com.apollographql.apollo3.api.CompiledField.Builder("video", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).build()
  )

  /**
   * Six nullable strings forming a correct-answer and an incorrect-answer group of title, body and
   * image. The feedback object holding them is non-null in __onLessonTestSegment, but any single
   * string inside it may be absent.
   */
  private val __feedback = listOf(
      com.apollographql.apollo3.api.CompiledField.Builder("correctAnswerTitle", me.greenlight.learn.data.graphql.type.GraphQLString.type).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("correctAnswerBody", me.greenlight.learn.data.graphql.type.GraphQLString.type).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("correctAnswerImage", me.greenlight.learn.data.graphql.type.GraphQLString.type).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("incorrectAnswerTitle", me.greenlight.learn.data.graphql.type.GraphQLString.type).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("incorrectAnswerBody", me.greenlight.learn.data.graphql.type.GraphQLString.type).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("incorrectAnswerImage", me.greenlight.learn.data.graphql.type.GraphQLString.type).build()
  )

  /**
   * Applied through the LessonTestSegment fragment in __segments, whose possible types are
   * LessonBinaryChoiceSegment, LessonCategorySegment and LessonMultipleChoiceSegment. Only those
   * three segment kinds read feedback; scenario, game, content and video segments do not.
   */
  private val __onLessonTestSegment = listOf(
      com.apollographql.apollo3.api.CompiledField.Builder("feedback", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.LessonTestSegmentFeedback.type
    )).selections(__feedback).build()
  )

  /**
   * Binary choice segments select a required statement and a required Boolean answer. This Boolean
   * takes the plain response key answer, which is why the multiple-choice String answer below is
   * aliased.
   */
  private val __onLessonBinaryChoiceSegment = listOf(
      com.apollographql.apollo3.api.CompiledField.Builder("statement", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("answer", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLBoolean.type
    )).build()
  )

  /**
   * Element selection for multiple-choice options. __typename is always requested beside the
   * LessonSegmentItem fragment. The runtime checks each element's type against the fragment's
   * possible types, here only LessonSegmentItem, and only on a match reads value and text from
   * itemSelections.
   */
  private val __options = listOf(
      com.apollographql.apollo3.api.CompiledField.Builder("__typename", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).build(),
          com.apollographql.apollo3.api.CompiledFragment.Builder("LessonSegmentItem",
      listOf("LessonSegmentItem")
    ).selections(
      itemSelections.__root
    ).build()
  )

  /**
   * options is [LessonSegmentItem!]!, so neither the list nor any element may be null, though an
   * empty list fits. answer is aliased to answerValue, so data for this segment kind carries its
   * String answer under the key answerValue. Without the alias it would share the key answer with
   * the Boolean answer of binary choice segments in the same segments selection, and GraphQL
   * requires fields sharing a response key there to have the same shape.
   */
  private val __onLessonMultipleChoiceSegment = listOf(
      com.apollographql.apollo3.api.CompiledField.Builder("question", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("options", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      com.apollographql.apollo3.api.CompiledListType(
        com.apollographql.apollo3.api.CompiledNotNullType(
          me.greenlight.learn.data.graphql.type.LessonSegmentItem.type
        )
      )
    )).selections(__options).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("answer", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).alias("answerValue").build()
  )

  /**
   * Selection under the required item of each scenario option. Its content matches __options, but
   * it belongs to a different field path, so changes to one do not reach the other.
   */
  private val __item = listOf(
      com.apollographql.apollo3.api.CompiledField.Builder("__typename", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).build(),
          com.apollographql.apollo3.api.CompiledFragment.Builder("LessonSegmentItem",
      listOf("LessonSegmentItem")
    ).selections(
      itemSelections.__root
    ).build()
  )

  /**
   * Each scenario option pairs a required item with a required feedback string and feedbackImage.
   * These elements are LessonSegmentScenarioItem rather than plain items, and the suffix 1 keeps
   * this list apart from the multiple-choice __options.
   */
  private val __options1 = listOf(
      com.apollographql.apollo3.api.CompiledField.Builder("item", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.LessonSegmentItem.type
    )).selections(__item).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("feedback", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("feedbackImage", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).build()
  )

  /**
   * scenario wraps GraphQLString the same way options wraps LessonSegmentScenarioItem. image is
   * the only field here with no non-null wrapper.
   */
  private val __onLessonScenarioSegment = listOf(
      com.apollographql.apollo3.api.CompiledField.Builder("scenario", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      com.apollographql.apollo3.api.CompiledListType(
        com.apollographql.apollo3.api.CompiledNotNullType(
          me.greenlight.learn.data.graphql.type.GraphQLString.type
        )
      )
    )).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("showOptionsAction", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("image", me.greenlight.learn.data.graphql.type.GraphQLString.type).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("options", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      com.apollographql.apollo3.api.CompiledListType(
        com.apollographql.apollo3.api.CompiledNotNullType(
          me.greenlight.learn.data.graphql.type.LessonSegmentScenarioItem.type
        )
      )
    )).selections(__options1).build()
  )

  /**
   * Selection under the item of each itemsToCategorize entry. It is identical to __item and
   * suffixed because a second field named item exists at another path.
   */
  private val __item1 = listOf(
      com.apollographql.apollo3.api.CompiledField.Builder("__typename", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).build(),
          com.apollographql.apollo3.api.CompiledFragment.Builder("LessonSegmentItem",
      listOf("LessonSegmentItem")
    ).selections(
      itemSelections.__root
    ).build()
  )

  /**
   * Each entry of itemsToCategorize must carry both a category string and an item, since both
   * fields are non-null.
   */
  private val __itemsToCategorize = listOf(
      com.apollographql.apollo3.api.CompiledField.Builder("category", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("item", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.LessonSegmentItem.type
    )).selections(__item1).build()
  )

  /**
   * Selection for categoryOption1, using the same __typename check and shared item fields as the
   * other item lists.
   */
  private val __categoryOption1 = listOf(
      com.apollographql.apollo3.api.CompiledField.Builder("__typename", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).build(),
          com.apollographql.apollo3.api.CompiledFragment.Builder("LessonSegmentItem",
      listOf("LessonSegmentItem")
    ).selections(
      itemSelections.__root
    ).build()
  )

  /**
   * Selection for categoryOption2, identical to __categoryOption1. A field added to one list does
   * not reach the other, so both must be edited together to keep the two options alike.
   */
  private val __categoryOption2 = listOf(
      com.apollographql.apollo3.api.CompiledField.Builder("__typename", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).build(),
          com.apollographql.apollo3.api.CompiledFragment.Builder("LessonSegmentItem",
      listOf("LessonSegmentItem")
    ).selections(
      itemSelections.__root
    ).build()
  )

  /**
   * Category segments select a required list of items to sort plus two required option fields.
   * Because categoryOption1 and categoryOption2 are separate named fields rather than a list, this
   * shape always holds exactly two categories.
   */
  private val __onLessonCategorySegment = listOf(
      com.apollographql.apollo3.api.CompiledField.Builder("itemsToCategorize", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      com.apollographql.apollo3.api.CompiledListType(
        com.apollographql.apollo3.api.CompiledNotNullType(
          me.greenlight.learn.data.graphql.type.LessonSegmentCategorizedItem.type
        )
      )
    )).selections(__itemsToCategorize).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("categoryOption1", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.LessonSegmentItem.type
    )).selections(__categoryOption1).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("categoryOption2", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.LessonSegmentItem.type
    )).selections(__categoryOption2).build()
  )

  /**
   * Element selection for each game question's options, again the shared item shape behind a
   * __typename check.
   */
  private val __options2 = listOf(
      com.apollographql.apollo3.api.CompiledField.Builder("__typename", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).build(),
          com.apollographql.apollo3.api.CompiledFragment.Builder("LessonSegmentItem",
      listOf("LessonSegmentItem")
    ).selections(
      itemSelections.__root
    ).build()
  )

  /**
   * Each game question has a required question, required [LessonSegmentItem!]! options and a
   * required String answer. This answer is not aliased because it sits inside question objects
   * rather than directly on a segment, so it shares no response key with the Boolean binary-choice
   * answer.
   */
  private val __questions = listOf(
      com.apollographql.apollo3.api.CompiledField.Builder("question", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("options", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      com.apollographql.apollo3.api.CompiledListType(
        com.apollographql.apollo3.api.CompiledNotNullType(
          me.greenlight.learn.data.graphql.type.LessonSegmentItem.type
        )
      )
    )).selections(__options2).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("answer", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).build()
  )

  /**
   * Game segments select templateUrl, two required Int values mediumScoreXps and lowScoreXps, and
   * a [LessonSegmentGameQuestion!]! questions list. These XP fields are separate from the
   * segment-level xps in __segments, so a game segment carries three integers named for XP.
   */
  private val __onLessonGameSegment = listOf(
      com.apollographql.apollo3.api.CompiledField.Builder("templateUrl", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("mediumScoreXps", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLInt.type
    )).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("lowScoreXps", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLInt.type
    )).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("questions", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      com.apollographql.apollo3.api.CompiledListType(
        com.apollographql.apollo3.api.CompiledNotNullType(
          me.greenlight.learn.data.graphql.type.LessonSegmentGameQuestion.type
        )
      )
    )).selections(__questions).build()
  )

  /**
   * Every segment gets __typename, id, title and xps, and each CompiledFragment then adds fields
   * only when __typename is in its possible-types list. A LessonBinaryChoiceSegment matches two
   * entries, LessonTestSegment for feedback and its own for statement and answer, so it reads
   * seven fields in all. A LessonScenarioSegment matches only its own entry. A __typename found in
   * no list gets just the four common fields. Adding a segment kind means adding an entry here,
   * and adding its name to the LessonTestSegment list if it needs feedback.
   */
  private val __segments = listOf(
      com.apollographql.apollo3.api.CompiledField.Builder("__typename", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("id", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLID.type
    )).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("title", me.greenlight.learn.data.graphql.type.GraphQLString.type).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("xps", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLInt.type
    )).build(),
          com.apollographql.apollo3.api.CompiledFragment.Builder("LessonContentSegment",
      listOf("LessonContentSegment")
    ).selections(
      __onLessonContentSegment
    ).build(),
          com.apollographql.apollo3.api.CompiledFragment.Builder("LessonVideoSegment",
      listOf("LessonVideoSegment")
    ).selections(
      __onLessonVideoSegment
    ).build(),
          com.apollographql.apollo3.api.CompiledFragment.Builder("LessonTestSegment",
      listOf("LessonBinaryChoiceSegment", "LessonCategorySegment", "LessonMultipleChoiceSegment")
    ).selections(
      __onLessonTestSegment
    ).build(),
          com.apollographql.apollo3.api.CompiledFragment.Builder("LessonBinaryChoiceSegment",
      listOf("LessonBinaryChoiceSegment")
    ).selections(
      __onLessonBinaryChoiceSegment
    ).build(),
          com.apollographql.apollo3.api.CompiledFragment.Builder("LessonMultipleChoiceSegment",
      listOf("LessonMultipleChoiceSegment")
    ).selections(
      __onLessonMultipleChoiceSegment
    ).build(),
          com.apollographql.apollo3.api.CompiledFragment.Builder("LessonScenarioSegment",
      listOf("LessonScenarioSegment")
    ).selections(
      __onLessonScenarioSegment
    ).build(),
          com.apollographql.apollo3.api.CompiledFragment.Builder("LessonCategorySegment",
      listOf("LessonCategorySegment")
    ).selections(
      __onLessonCategorySegment
    ).build(),
          com.apollographql.apollo3.api.CompiledFragment.Builder("LessonGameSegment",
      listOf("LessonGameSegment")
    ).selections(
      __onLessonGameSegment
    ).build()
  )

  /**
   * All three outro fields are wrapped in CompiledNotNullType, as in intro.
   */
  private val __outro = listOf(
      com.apollographql.apollo3.api.CompiledField.Builder("title", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("image", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("successImage", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).build()
  )

  /**
   * Five nullable strings under the non-null selector of a subject: an image plus background and
   * text colours for the selected and unselected states.
   */
  private val __selector = listOf(
      com.apollographql.apollo3.api.CompiledField.Builder("image", me.greenlight.learn.data.graphql.type.GraphQLString.type).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("selectedBackgroundColor", me.greenlight.learn.data.graphql.type.GraphQLString.type).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("selectedTextColor", me.greenlight.learn.data.graphql.type.GraphQLString.type).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("unselectedBackgroundColor", me.greenlight.learn.data.graphql.type.GraphQLString.type).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("unselectedTextColor", me.greenlight.learn.data.graphql.type.GraphQLString.type).build()
  )

  /**
   * Subject selects a required id, an optional name and a required selector. The subject field in
   * __root is nullable, so a lesson may have no subject, but a subject that is present must carry
   * both id and selector.
   */
  private val __subject = listOf(
      com.apollographql.apollo3.api.CompiledField.Builder("id", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLID.type
    )).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("name", me.greenlight.learn.data.graphql.type.GraphQLString.type).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("selector", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.SubjectSelector.type
    )).selections(__selector).build()
  )

  /**
   * colorTheme itself is wrapped in CompiledNotNullType in __root, but none of its five string fields are.
   */
  private val __colorTheme = listOf(
      com.apollographql.apollo3.api.CompiledField.Builder("background", me.greenlight.learn.data.graphql.type.GraphQLString.type).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("accent1", me.greenlight.learn.data.graphql.type.GraphQLString.type).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("accent2", me.greenlight.learn.data.graphql.type.GraphQLString.type).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("text", me.greenlight.learn.data.graphql.type.GraphQLString.type).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("textOnAccent", me.greenlight.learn.data.graphql.type.GraphQLString.type).build()
  )

  /**
   * Quest elements select __typename plus the Quest fragment, whose fields come from
   * questSelections.__root. Reading that property initializes the questSelections object on first
   * access, so quest fields are maintained there, not here.
   */
  private val __quests = listOf(
      com.apollographql.apollo3.api.CompiledField.Builder("__typename", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).build(),
          com.apollographql.apollo3.api.CompiledFragment.Builder("Quest",
      listOf("Quest")
    ).selections(
      questSelections.__root
    ).build()
  )

  /**
   * Built last because it references every private list above it. subject is the only nested field
   * without a non-null wrapper. quests lacks the outer CompiledNotNullType that segments has.
   */
  val __root: List<com.apollographql.apollo3.api.CompiledSelection> = listOf(
      com.apollographql.apollo3.api.CompiledField.Builder("id", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLID.type
    )).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("xps", me.greenlight.learn.data.graphql.type.GraphQLInt.type).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("coins", me.greenlight.learn.data.graphql.type.GraphQLInt.type).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("intro", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.LessonIntro.type
    )).selections(__intro).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("segments", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      com.apollographql.apollo3.api.CompiledListType(
        com.apollographql.apollo3.api.CompiledNotNullType(
          me.greenlight.learn.data.graphql.type.LessonSegment.type
        )
      )
    )).selections(__segments).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("outro", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.LessonOutro.type
    )).selections(__outro).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("subject", me.greenlight.learn.data.graphql.type.Subject.type).selections(__subject).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("colorTheme", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.ColorTheme.type
    )).selections(__colorTheme).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("quests", 
    com.apollographql.apollo3.api.CompiledListType(
      com.apollographql.apollo3.api.CompiledNotNullType(
        me.greenlight.learn.data.graphql.type.Quest.type
      )
    )).selections(__quests).build()
  )
}
