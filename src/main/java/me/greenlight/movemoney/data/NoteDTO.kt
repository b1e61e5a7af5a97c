/*
 * Serializable note holding an optional message and image reference read from image_uuid.
 */
package me.greenlight.movemoney.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NoteDTO(
  val message: String?,
  @SerialName("image_uuid")
  val imageUuid: String?
)
