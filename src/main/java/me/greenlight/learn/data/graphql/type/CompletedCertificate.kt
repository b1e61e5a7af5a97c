/*
 * Holds the schema type handle for the GraphQL object CompletedCertificate.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.ObjectType

class CompletedCertificate {
  companion object {
    val type: ObjectType = ObjectType.Builder("CompletedCertificate").build()
  }
}
