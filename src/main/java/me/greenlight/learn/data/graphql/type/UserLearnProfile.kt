/*
 * Declares a named Apollo ObjectType for UserLearnProfile, with no fields or interfaces.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.ObjectType

class UserLearnProfile {
  companion object {
    val type: ObjectType = ObjectType.Builder("UserLearnProfile").build()
  }
}
