/*
 * Holds the schema type handle for the GraphQL object CompletedLesson.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.ObjectType

class CompletedLesson {
  companion object {
    val type: ObjectType = ObjectType.Builder("CompletedLesson").build()
  }
}
