/*
 * Carries the reward id sent as input to a redemption request.
 */
package me.greenlight.learn.data.graphql.type

data class RedemptionRequestInput(
  val rewardId: String
)
