/*
 * Carries the skin reference passed as input when setting the selected skin.
 */
package me.greenlight.learn.data.graphql.type

data class SetSelectedSkinInput(
  val skinReference: String
)
