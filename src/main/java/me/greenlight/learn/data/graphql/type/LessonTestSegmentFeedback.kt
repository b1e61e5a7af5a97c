/*
 * Schema object type LessonTestSegmentFeedback, described here by name alone, without interfaces.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.ObjectType

class LessonTestSegmentFeedback {
  companion object {
    val type: ObjectType = ObjectType.Builder("LessonTestSegmentFeedback").build()
  }
}
