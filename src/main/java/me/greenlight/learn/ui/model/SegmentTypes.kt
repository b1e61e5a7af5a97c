package me.greenlight.learn.ui.model

/** The GraphQL type names of the lesson segments that have a screen. */
enum class SegmentTypes(val segmentType: String) {
    BINARY_SEGMENT("LessonBinaryChoiceSegment"),
    MULTIPLE_CHOICE_SEGMENT("LessonMultipleChoiceSegment"),
    VIDEO_SEGMENT("LessonVideoSegment"),
    SCENARIO_SEGMENT("LessonScenarioSegment"),
}
