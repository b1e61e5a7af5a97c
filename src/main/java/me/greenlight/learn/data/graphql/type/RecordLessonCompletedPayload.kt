/*
 * Declares a named Apollo ObjectType for RecordLessonCompletedPayload, with no fields or
 * interfaces.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.ObjectType

class RecordLessonCompletedPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("RecordLessonCompletedPayload").build()
  }
}
