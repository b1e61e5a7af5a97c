/*
 * Declares a named Apollo ObjectType for ShareDetails, with no fields or interfaces.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.ObjectType

class ShareDetails {
  companion object {
    val type: ObjectType = ObjectType.Builder("ShareDetails").build()
  }
}
