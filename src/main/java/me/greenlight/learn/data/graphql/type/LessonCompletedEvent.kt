/*
 * Schema object type LessonCompletedEvent, declared as implementing the EngagementEvent interface.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.ObjectType

class LessonCompletedEvent {
  companion object {
    val type: ObjectType = ObjectType.Builder("LessonCompletedEvent").interfaces(listOf(EngagementEvent.type)).build()
  }
}
