/*
 * Holds the schema type handle for the GraphQL object CatalogItemWithAvailability.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.ObjectType

class CatalogItemWithAvailability {
  companion object {
    val type: ObjectType = ObjectType.Builder("CatalogItemWithAvailability").build()
  }
}
