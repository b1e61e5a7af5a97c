/*
 * Holds the schema type handle for the GraphQL object CertificateDetails.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.ObjectType

class CertificateDetails {
  companion object {
    val type: ObjectType = ObjectType.Builder("CertificateDetails").build()
  }
}
