/*
 * Schema input object. answers defaults to Optional.Absent, so answers that are never set are
 * omitted.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.Optional

data class RecordLessonCompletedInput(
  val lessonId: String,
  val earnedXps: Int,
  val answers: Optional<List<LessonSegmentAnswerInput>?> = Optional.Absent,
)
