package com.banking.bankinglibrary.model.datacontainer

import com.banking.bankinglibrary.model.datacontainer.common.ContactInfo

/** The user's destinations for an out-of-band confirmation, by displayed number, and their security-code token. */
class OOBDestinationDataContainer(
    val displayNumberList: List<String> = emptyList(),
    val callMap: Map<String, ContactInfo> = emptyMap(),
    val smsMap: Map<String, ContactInfo> = emptyMap(),
    val vipToken: ContactInfo? = null,
)
