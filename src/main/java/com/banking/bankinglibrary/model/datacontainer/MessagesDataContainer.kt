package com.banking.bankinglibrary.model.datacontainer

import com.banking.bankinglibrary.utils.MessageLocation

/** The bank's messages for the signed-in user. */
class MessagesDataContainer(val messages: List<MessageDataContainer> = emptyList()) {
    /** The messages placed at any of [locations], in their order. */
    fun getMessagesByLocations(vararg locations: MessageLocation): List<MessageDataContainer> =
        messages.filter { it.location in locations }
}
