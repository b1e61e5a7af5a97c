/*
 * Declares a named Apollo ObjectType for RewardRedemptions, with no fields or interfaces.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.ObjectType

class RewardRedemptions {
  companion object {
    val type: ObjectType = ObjectType.Builder("RewardRedemptions").build()
  }
}
