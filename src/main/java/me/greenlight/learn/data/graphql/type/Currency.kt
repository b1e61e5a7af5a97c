/*
 * Holds the schema type handle for the GraphQL object Currency.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Currency {
  companion object {
    val type: ObjectType = ObjectType.Builder("Currency").build()
  }
}
