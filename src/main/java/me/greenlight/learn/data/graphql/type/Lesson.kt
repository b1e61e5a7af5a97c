/*
 * Schema object type Lesson, described by name with no interfaces.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Lesson {
  companion object {
    val type: ObjectType = ObjectType.Builder("Lesson").build()
  }
}
