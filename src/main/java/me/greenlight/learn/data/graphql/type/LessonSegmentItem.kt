/*
 * Schema object type LessonSegmentItem, described by name with no interfaces.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.ObjectType

class LessonSegmentItem {
  companion object {
    val type: ObjectType = ObjectType.Builder("LessonSegmentItem").build()
  }
}
