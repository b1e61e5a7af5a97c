/*
 * Declares a named Apollo ObjectType for RedemptionRequestPayload, with no fields or interfaces.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.ObjectType

class RedemptionRequestPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("RedemptionRequestPayload").build()
  }
}
