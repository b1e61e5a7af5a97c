/*
 * Holds the schema type handle for the GraphQL object ClaimLearnProfilePayload.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.ObjectType

class ClaimLearnProfilePayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("ClaimLearnProfilePayload").build()
  }
}
