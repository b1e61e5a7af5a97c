/*
 * Schema interface type LessonSegment, described here by name alone.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.InterfaceType

class LessonSegment {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("LessonSegment").build()
  }
}
