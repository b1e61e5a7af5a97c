/*
 * Declares a named Apollo ObjectType for Subject, with no fields or interfaces.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Subject {
  companion object {
    val type: ObjectType = ObjectType.Builder("Subject").build()
  }
}
