/*
 * Holds the schema type handle for the GraphQL object ColorTheme.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.ObjectType

class ColorTheme {
  companion object {
    val type: ObjectType = ObjectType.Builder("ColorTheme").build()
  }
}
