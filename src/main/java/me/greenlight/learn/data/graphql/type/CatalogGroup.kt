/*
 * Holds the schema type handle for the GraphQL object CatalogGroup.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.ObjectType

class CatalogGroup {
  companion object {
    val type: ObjectType = ObjectType.Builder("CatalogGroup").build()
  }
}
