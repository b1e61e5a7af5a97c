package com.obvora.internal.data.model.feed.cards.parts.attrs

data class PulsateCardInAppEvent(val event: String)

/** A card's call to action: where it leads and which in-app events it reports. */
class PulsateCardCallToActionAttrs(
    val destination: String,
    val destinationType: String,
    val inAppEvents: List<PulsateCardInAppEvent>
)
