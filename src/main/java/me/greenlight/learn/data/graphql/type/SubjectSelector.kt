/*
 * Declares a named Apollo ObjectType for SubjectSelector, with no fields or interfaces.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.ObjectType

class SubjectSelector {
  companion object {
    val type: ObjectType = ObjectType.Builder("SubjectSelector").build()
  }
}
