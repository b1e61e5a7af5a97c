/*
 * Holds the schema type handle for the GraphQL interface CatalogItem.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.InterfaceType

class CatalogItem {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("CatalogItem").build()
  }
}
