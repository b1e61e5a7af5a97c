/*
 * Holds the text for a minimum-limit dialog, with the confirm and cancel button labels read from
 * snake_case JSON keys.
 */
package me.greenlight.movemoney.v2.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MinimumLimitDialog(
  val title: String,
  val subtitle: String,
  @SerialName("confirm_cta") val confirmCta: String,
  @SerialName("cancel_cta") val cancelCta: String,
)
