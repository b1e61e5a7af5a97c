/*
 * Declares a named Apollo ObjectType for RewardRedemptionGroup, with no fields or interfaces.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.ObjectType

class RewardRedemptionGroup {
  companion object {
    val type: ObjectType = ObjectType.Builder("RewardRedemptionGroup").build()
  }
}
