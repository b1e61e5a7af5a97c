/*
 * Declares a named Apollo ObjectType for ThemeLessons, with no fields or interfaces.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.ObjectType

class ThemeLessons {
  companion object {
    val type: ObjectType = ObjectType.Builder("ThemeLessons").build()
  }
}
