/*
 * Holds the schema type handle for the GraphQL object EvalProfileClaimPayload.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.ObjectType

class EvalProfileClaimPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("EvalProfileClaimPayload").build()
  }
}
