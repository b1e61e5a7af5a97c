/*
 * Models the inbox feed as a closed set of entries: a campaign card with an optional front call to
 * action, or a talk topic.
 */
package com.obvora.internal.data.model.feed.cards

import com.obvora.internal.data.model.feed.cards.parts.attrs.PulsateCardCallToActionAttrs

/** An entry of the inbox feed. */
sealed class PulsateFeedItem

class PulsateFeedItemCard(
    val campaignGuid: String,
    val frontCallToActionAttrs: PulsateCardCallToActionAttrs?
) : PulsateFeedItem()

data class PulsateFeedItemTalk(val topicId: String) : PulsateFeedItem()
