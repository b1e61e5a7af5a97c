/*
 * Describes the JSON shapes for reviewing a child's request: Detail holds the screen content and
 * two buttons that each carry an Action, and Submit pairs the request that sends the chosen Action
 * with its success or failure reply.
 */
package me.greenlight.movemoney.v3.requestreview

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import me.greenlight.movemoney.data.ImageDTO

object RequestReviewDTO {
  @Serializable
  data class Detail(
    val type: String,
    val image: ImageDTO,
    @SerialName("child_name")
    val childName: String,
    @SerialName("child_card_id")
    val childCardId: String,
    val title: String,
    val subtitle: String,
    val note: ChildNote?,
    @SerialName("secondary_cta")
    val secondaryCta: CtaButton,
    @SerialName("primary_cta")
    val primaryCta: CtaButton,
  )
  
  @Serializable
  data class ChildNote(
    val message: String?,
    @SerialName("image_url")
    val imageUrl: String?,
  )
  
  @Serializable
  data class CtaButton(
    val text: String,
    val action: RequestReviewDTO.Action,
  )
  
  /**
   * Action is written to JSON by its SerialName, and the type property holds the same string.
   */
  enum class Action(val type: String) {
    @SerialName("APPROVE_REQUEST")
    Approve("APPROVE_REQUEST"),
    @SerialName("DECLINE_REQUEST")
    Decline("DECLINE_REQUEST")
  }
  
  object Submit {
    /**
     * The image field is sent under the key imageUUID, so it holds an identifier string rather
     * than image data.
     */
    @Serializable
    data class Request(
      val action: Action,
      val message: String?,
      @SerialName("imageUUID")
      val image: String?
    )
  
    /**
     * The class discriminator value, FAILURE or SUCCESS, decides which subclass a reply is decoded
     * into.
     */
    @Serializable
    sealed class Response {
      @Serializable
      @SerialName("FAILURE")
      data class Failure(val message: String) : Response()
    
      @Serializable
      @SerialName("SUCCESS")
      data class Success(val message: String) : Response()
    }
  }
}
