/*
 * Schema object type LessonsHome, described by name with no interfaces.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.ObjectType

class LessonsHome {
  companion object {
    val type: ObjectType = ObjectType.Builder("LessonsHome").build()
  }
}
