/*
 * Schema object type LessonSegmentCategorizedItem, described here by name alone, without
 * interfaces.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.ObjectType

class LessonSegmentCategorizedItem {
  companion object {
    val type: ObjectType = ObjectType.Builder("LessonSegmentCategorizedItem").build()
  }
}
