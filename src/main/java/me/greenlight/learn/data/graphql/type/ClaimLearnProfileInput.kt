/*
 * Input object whose single field, profileId, is a required string.
 */
package me.greenlight.learn.data.graphql.type

data class ClaimLearnProfileInput(
  val profileId: String
)
