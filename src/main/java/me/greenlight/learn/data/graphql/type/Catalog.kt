/*
 * Holds the schema type handle for the GraphQL object Catalog.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Catalog {
  companion object {
    val type: ObjectType = ObjectType.Builder("Catalog").build()
  }
}
