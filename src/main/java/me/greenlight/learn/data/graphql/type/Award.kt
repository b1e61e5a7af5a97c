package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.InterfaceType

/**
 * Schema interface "Award", listed by Certificate as one of its interfaces.
 */
class Award {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("Award").build()
  }
}
