/*
 * Holds the schema type handle for the GraphQL interface EngagementEvent.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.InterfaceType

class EngagementEvent {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("EngagementEvent").build()
  }
}
