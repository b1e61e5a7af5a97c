/*
 * Schema object type Badge, declared as an implementation of Award.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Badge {
  companion object {
    val type: ObjectType = ObjectType.Builder("Badge").interfaces(listOf(Award.type)).build()
  }
}
