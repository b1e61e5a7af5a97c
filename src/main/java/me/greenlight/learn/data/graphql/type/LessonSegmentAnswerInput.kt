/*
 * Schema input that pairs a segment id with the chosen item's id.
 */
package me.greenlight.learn.data.graphql.type

data class LessonSegmentAnswerInput(
  val segmentId: String,
  val chosenItemId: String,
)
