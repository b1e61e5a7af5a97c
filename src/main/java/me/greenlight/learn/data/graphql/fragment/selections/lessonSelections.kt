package me.greenlight.learn.data.graphql.fragment.selections

// Compiled selection set of the lesson fragment, including all segment variants.
@Suppress("RemoveRedundantQualifierName", "UNUSED_PARAMETER")
object lessonSelections {
  /**
   * Each nested list must be declared above the list that passes it to d(). Object properties
   * initialize in declaration order, so a list declared later would be captured as null.
   */
  private val __intro = listOf(
      com.apollographql.apollo3.api.o_2.a_2("title", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).c(),
          com.apollographql.apollo3.api.o_2.a_2("description", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).c(),
          com.apollographql.apollo3.api.o_2.a_2("image", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).c()
  )

  /**
   * Used by the LessonContentSegment block in __segments. All three fields are plain
   * GraphQLString.
   */
  private val __onLessonContentSegment = listOf(
      com.apollographql.apollo3.api.o_2.a_2("body", me.greenlight.learn.data.graphql.type.GraphQLString.type).c(),
          com.apollographql.apollo3.api.o_2.a_2("image", me.greenlight.learn.data.graphql.type.GraphQLString.type).c(),
          com.apollographql.apollo3.api.o_2.a_2("audio", me.greenlight.learn.data.graphql.type.GraphQLString.type).c()
  )

  /**
   * Used by the LessonVideoSegment block. video is the only field this block adds to the common
   * segment fields.
   */
  private val __onLessonVideoSegment = listOf(
      com.apollographql.apollo3.api.o_2.a_2("video", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).c()
  )

  /**
   * Six feedback fields, split into correctAnswer and incorrectAnswer title, body and image. They
   * are reached only through __onLessonTestSegment.
   */
  private val __feedback = listOf(
      com.apollographql.apollo3.api.o_2.a_2("correctAnswerTitle", me.greenlight.learn.data.graphql.type.GraphQLString.type).c(),
          com.apollographql.apollo3.api.o_2.a_2("correctAnswerBody", me.greenlight.learn.data.graphql.type.GraphQLString.type).c(),
          com.apollographql.apollo3.api.o_2.a_2("correctAnswerImage", me.greenlight.learn.data.graphql.type.GraphQLString.type).c(),
          com.apollographql.apollo3.api.o_2.a_2("incorrectAnswerTitle", me.greenlight.learn.data.graphql.type.GraphQLString.type).c(),
          com.apollographql.apollo3.api.o_2.a_2("incorrectAnswerBody", me.greenlight.learn.data.graphql.type.GraphQLString.type).c(),
          com.apollographql.apollo3.api.o_2.a_2("incorrectAnswerImage", me.greenlight.learn.data.graphql.type.GraphQLString.type).c()
  )

  /**
   * The LessonTestSegment block names LessonBinaryChoiceSegment, LessonCategorySegment and
   * LessonMultipleChoiceSegment. Segments of those three types get this feedback as well as their
   * own block. Content, video, scenario and game segments do not.
   */
  private val __onLessonTestSegment = listOf(
      com.apollographql.apollo3.api.o_2.a_2("feedback", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.LessonTestSegmentFeedback.type
    )).d(__feedback).c()
  )

  /**
   * The binary-choice answer is GraphQLBoolean, while the multiple-choice and game answers are
   * GraphQLString.
   */
  private val __onLessonBinaryChoiceSegment = listOf(
      com.apollographql.apollo3.api.o_2.a_2("statement", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).c(),
          com.apollographql.apollo3.api.o_2.a_2("answer", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLBoolean.type
    )).c()
  )

  /**
   * __options, __item, __item1, __categoryOption1, __categoryOption2 and __options2 hold the same
   * content: __typename plus itemSelections.__root for LessonSegmentItem. Each field gets its own
   * copy, so editing one leaves the others unchanged.
   */
  private val __options = listOf(
      com.apollographql.apollo3.api.o_2.a_2("__typename", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).c(),
          com.apollographql.apollo3.api.p_2.a_2("LessonSegmentItem",
      listOf("LessonSegmentItem")
    ).b(
      itemSelections.__root
    ).a()
  )

  /**
   * answer here is the only field in this file with a call to a("answerValue"). The game answer in
   * __questions has none, so the two lists are not interchangeable.
   */
  private val __onLessonMultipleChoiceSegment = listOf(
      com.apollographql.apollo3.api.o_2.a_2("question", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).c(),
          com.apollographql.apollo3.api.o_2.a_2("options", 
    com.apollographql.apollo3.api.q_2.b(
      com.apollographql.apollo3.api.q_2.a(
        com.apollographql.apollo3.api.q_2.b(
          me.greenlight.learn.data.graphql.type.LessonSegmentItem.type
        )
      )
    )).d(__options).c(),
          com.apollographql.apollo3.api.o_2.a_2("answer", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).a("answerValue").c()
  )

  /**
   * Same content as __options. It serves the item of each scenario option.
   */
  private val __item = listOf(
      com.apollographql.apollo3.api.o_2.a_2("__typename", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).c(),
          com.apollographql.apollo3.api.p_2.a_2("LessonSegmentItem",
      listOf("LessonSegmentItem")
    ).b(
      itemSelections.__root
    ).a()
  )

  /**
   * Each scenario option carries its own feedback and feedbackImage strings. Test segments instead
   * take feedback from __feedback.
   */
  private val __options1 = listOf(
      com.apollographql.apollo3.api.o_2.a_2("item", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.LessonSegmentItem.type
    )).d(__item).c(),
          com.apollographql.apollo3.api.o_2.a_2("feedback", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).c(),
          com.apollographql.apollo3.api.o_2.a_2("feedbackImage", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).c()
  )

  /**
   * scenario wraps GraphQLString the same way options wraps LessonSegmentScenarioItem. image is
   * the only field here with no q_2.b wrapper.
   */
  private val __onLessonScenarioSegment = listOf(
      com.apollographql.apollo3.api.o_2.a_2("scenario", 
    com.apollographql.apollo3.api.q_2.b(
      com.apollographql.apollo3.api.q_2.a(
        com.apollographql.apollo3.api.q_2.b(
          me.greenlight.learn.data.graphql.type.GraphQLString.type
        )
      )
    )).c(),
          com.apollographql.apollo3.api.o_2.a_2("showOptionsAction", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).c(),
          com.apollographql.apollo3.api.o_2.a_2("image", me.greenlight.learn.data.graphql.type.GraphQLString.type).c(),
          com.apollographql.apollo3.api.o_2.a_2("options", 
    com.apollographql.apollo3.api.q_2.b(
      com.apollographql.apollo3.api.q_2.a(
        com.apollographql.apollo3.api.q_2.b(
          me.greenlight.learn.data.graphql.type.LessonSegmentScenarioItem.type
        )
      )
    )).d(__options1).c()
  )

  /**
   * Same content as __options. It serves the item inside each itemsToCategorize entry.
   */
  private val __item1 = listOf(
      com.apollographql.apollo3.api.o_2.a_2("__typename", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).c(),
          com.apollographql.apollo3.api.p_2.a_2("LessonSegmentItem",
      listOf("LessonSegmentItem")
    ).b(
      itemSelections.__root
    ).a()
  )

  /**
   * Pairs a category string with one LessonSegmentItem.
   */
  private val __itemsToCategorize = listOf(
      com.apollographql.apollo3.api.o_2.a_2("category", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).c(),
          com.apollographql.apollo3.api.o_2.a_2("item", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.LessonSegmentItem.type
    )).d(__item1).c()
  )

  /**
   * Same content as __options. categoryOption1 and categoryOption2 each keep a separate copy.
   */
  private val __categoryOption1 = listOf(
      com.apollographql.apollo3.api.o_2.a_2("__typename", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).c(),
          com.apollographql.apollo3.api.p_2.a_2("LessonSegmentItem",
      listOf("LessonSegmentItem")
    ).b(
      itemSelections.__root
    ).a()
  )

  private val __categoryOption2 = listOf(
      com.apollographql.apollo3.api.o_2.a_2("__typename", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).c(),
          com.apollographql.apollo3.api.p_2.a_2("LessonSegmentItem",
      listOf("LessonSegmentItem")
    ).b(
      itemSelections.__root
    ).a()
  )

  /**
   * A category segment selects the items to sort plus exactly two fixed options, categoryOption1
   * and categoryOption2.
   */
  private val __onLessonCategorySegment = listOf(
      com.apollographql.apollo3.api.o_2.a_2("itemsToCategorize", 
    com.apollographql.apollo3.api.q_2.b(
      com.apollographql.apollo3.api.q_2.a(
        com.apollographql.apollo3.api.q_2.b(
          me.greenlight.learn.data.graphql.type.LessonSegmentCategorizedItem.type
        )
      )
    )).d(__itemsToCategorize).c(),
          com.apollographql.apollo3.api.o_2.a_2("categoryOption1", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.LessonSegmentItem.type
    )).d(__categoryOption1).c(),
          com.apollographql.apollo3.api.o_2.a_2("categoryOption2", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.LessonSegmentItem.type
    )).d(__categoryOption2).c()
  )

  /**
   * Same content as __options. It serves the options of each game question.
   */
  private val __options2 = listOf(
      com.apollographql.apollo3.api.o_2.a_2("__typename", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).c(),
          com.apollographql.apollo3.api.p_2.a_2("LessonSegmentItem",
      listOf("LessonSegmentItem")
    ).b(
      itemSelections.__root
    ).a()
  )

  /**
   * Same shape as the multiple-choice fields, except that answer has no a("answerValue") call.
   */
  private val __questions = listOf(
      com.apollographql.apollo3.api.o_2.a_2("question", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).c(),
          com.apollographql.apollo3.api.o_2.a_2("options", 
    com.apollographql.apollo3.api.q_2.b(
      com.apollographql.apollo3.api.q_2.a(
        com.apollographql.apollo3.api.q_2.b(
          me.greenlight.learn.data.graphql.type.LessonSegmentItem.type
        )
      )
    )).d(__options2).c(),
          com.apollographql.apollo3.api.o_2.a_2("answer", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).c()
  )

  /**
   * Game segments add templateUrl and two GraphQLInt XP values, mediumScoreXps and lowScoreXps, on
   * top of the common xps field.
   */
  private val __onLessonGameSegment = listOf(
      com.apollographql.apollo3.api.o_2.a_2("templateUrl", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).c(),
          com.apollographql.apollo3.api.o_2.a_2("mediumScoreXps", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLInt.type
    )).c(),
          com.apollographql.apollo3.api.o_2.a_2("lowScoreXps", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLInt.type
    )).c(),
          com.apollographql.apollo3.api.o_2.a_2("questions", 
    com.apollographql.apollo3.api.q_2.b(
      com.apollographql.apollo3.api.q_2.a(
        com.apollographql.apollo3.api.q_2.b(
          me.greenlight.learn.data.graphql.type.LessonSegmentGameQuestion.type
        )
      )
    )).d(__questions).c()
  )

  /**
   * Every segment selects __typename, id, title and xps, followed by the blocks keyed by type
   * name. __typename is what tells a response reader which block applies. A binary-choice,
   * category or multiple-choice segment matches two blocks: its own and LessonTestSegment.
   */
  private val __segments = listOf(
      com.apollographql.apollo3.api.o_2.a_2("__typename", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).c(),
          com.apollographql.apollo3.api.o_2.a_2("id", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLID.type
    )).c(),
          com.apollographql.apollo3.api.o_2.a_2("title", me.greenlight.learn.data.graphql.type.GraphQLString.type).c(),
          com.apollographql.apollo3.api.o_2.a_2("xps", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLInt.type
    )).c(),
          com.apollographql.apollo3.api.p_2.a_2("LessonContentSegment",
      listOf("LessonContentSegment")
    ).b(
      __onLessonContentSegment
    ).a(),
          com.apollographql.apollo3.api.p_2.a_2("LessonVideoSegment",
      listOf("LessonVideoSegment")
    ).b(
      __onLessonVideoSegment
    ).a(),
          com.apollographql.apollo3.api.p_2.a_2("LessonTestSegment",
      listOf("LessonBinaryChoiceSegment", "LessonCategorySegment", "LessonMultipleChoiceSegment")
    ).b(
      __onLessonTestSegment
    ).a(),
          com.apollographql.apollo3.api.p_2.a_2("LessonBinaryChoiceSegment",
      listOf("LessonBinaryChoiceSegment")
    ).b(
      __onLessonBinaryChoiceSegment
    ).a(),
          com.apollographql.apollo3.api.p_2.a_2("LessonMultipleChoiceSegment",
      listOf("LessonMultipleChoiceSegment")
    ).b(
      __onLessonMultipleChoiceSegment
    ).a(),
          com.apollographql.apollo3.api.p_2.a_2("LessonScenarioSegment",
      listOf("LessonScenarioSegment")
    ).b(
      __onLessonScenarioSegment
    ).a(),
          com.apollographql.apollo3.api.p_2.a_2("LessonCategorySegment",
      listOf("LessonCategorySegment")
    ).b(
      __onLessonCategorySegment
    ).a(),
          com.apollographql.apollo3.api.p_2.a_2("LessonGameSegment",
      listOf("LessonGameSegment")
    ).b(
      __onLessonGameSegment
    ).a()
  )

  /**
   * All three outro fields are wrapped in q_2.b, as in intro.
   */
  private val __outro = listOf(
      com.apollographql.apollo3.api.o_2.a_2("title", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).c(),
          com.apollographql.apollo3.api.o_2.a_2("image", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).c(),
          com.apollographql.apollo3.api.o_2.a_2("successImage", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).c()
  )

  /**
   * Selector styling: an image plus background and text colours for the selected and unselected
   * states.
   */
  private val __selector = listOf(
      com.apollographql.apollo3.api.o_2.a_2("image", me.greenlight.learn.data.graphql.type.GraphQLString.type).c(),
          com.apollographql.apollo3.api.o_2.a_2("selectedBackgroundColor", me.greenlight.learn.data.graphql.type.GraphQLString.type).c(),
          com.apollographql.apollo3.api.o_2.a_2("selectedTextColor", me.greenlight.learn.data.graphql.type.GraphQLString.type).c(),
          com.apollographql.apollo3.api.o_2.a_2("unselectedBackgroundColor", me.greenlight.learn.data.graphql.type.GraphQLString.type).c(),
          com.apollographql.apollo3.api.o_2.a_2("unselectedTextColor", me.greenlight.learn.data.graphql.type.GraphQLString.type).c()
  )

  /**
   * subject reads its selector through __selector, so __selector must stay above this list.
   */
  private val __subject = listOf(
      com.apollographql.apollo3.api.o_2.a_2("id", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLID.type
    )).c(),
          com.apollographql.apollo3.api.o_2.a_2("name", me.greenlight.learn.data.graphql.type.GraphQLString.type).c(),
          com.apollographql.apollo3.api.o_2.a_2("selector", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.SubjectSelector.type
    )).d(__selector).c()
  )

  /**
   * colorTheme itself is wrapped in q_2.b in __root, but none of its five string fields are.
   */
  private val __colorTheme = listOf(
      com.apollographql.apollo3.api.o_2.a_2("background", me.greenlight.learn.data.graphql.type.GraphQLString.type).c(),
          com.apollographql.apollo3.api.o_2.a_2("accent1", me.greenlight.learn.data.graphql.type.GraphQLString.type).c(),
          com.apollographql.apollo3.api.o_2.a_2("accent2", me.greenlight.learn.data.graphql.type.GraphQLString.type).c(),
          com.apollographql.apollo3.api.o_2.a_2("text", me.greenlight.learn.data.graphql.type.GraphQLString.type).c(),
          com.apollographql.apollo3.api.o_2.a_2("textOnAccent", me.greenlight.learn.data.graphql.type.GraphQLString.type).c()
  )

  /**
   * Quest fields come from questSelections.__root, not a local list. __typename sits beside the
   * Quest block, as in the item lists.
   */
  private val __quests = listOf(
      com.apollographql.apollo3.api.o_2.a_2("__typename", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).c(),
          com.apollographql.apollo3.api.p_2.a_2("Quest",
      listOf("Quest")
    ).b(
      questSelections.__root
    ).a()
  )

  /**
   * Built last because it references every private list above it. subject is the only nested field
   * without a q_2.b wrapper. quests lacks the outer q_2.b that segments has.
   */
  val __root: List<com.apollographql.apollo3.api.u_2> = listOf(
      com.apollographql.apollo3.api.o_2.a_2("id", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLID.type
    )).c(),
          com.apollographql.apollo3.api.o_2.a_2("xps", me.greenlight.learn.data.graphql.type.GraphQLInt.type).c(),
          com.apollographql.apollo3.api.o_2.a_2("coins", me.greenlight.learn.data.graphql.type.GraphQLInt.type).c(),
          com.apollographql.apollo3.api.o_2.a_2("intro", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.LessonIntro.type
    )).d(__intro).c(),
          com.apollographql.apollo3.api.o_2.a_2("segments", 
    com.apollographql.apollo3.api.q_2.b(
      com.apollographql.apollo3.api.q_2.a(
        com.apollographql.apollo3.api.q_2.b(
          me.greenlight.learn.data.graphql.type.LessonSegment.type
        )
      )
    )).d(__segments).c(),
          com.apollographql.apollo3.api.o_2.a_2("outro", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.LessonOutro.type
    )).d(__outro).c(),
          com.apollographql.apollo3.api.o_2.a_2("subject", me.greenlight.learn.data.graphql.type.Subject.type).d(__subject).c(),
          com.apollographql.apollo3.api.o_2.a_2("colorTheme", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.ColorTheme.type
    )).d(__colorTheme).c(),
          com.apollographql.apollo3.api.o_2.a_2("quests", 
    com.apollographql.apollo3.api.q_2.a(
      com.apollographql.apollo3.api.q_2.b(
        me.greenlight.learn.data.graphql.type.Quest.type
      )
    )).d(__quests).c()
  )
}
