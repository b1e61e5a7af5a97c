/*
 * Holds the schema type handle for the GraphQL interface CertRewardDetails.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.InterfaceType

class CertRewardDetails {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("CertRewardDetails").build()
  }
}
