package com.banking.bankinglibrary.model.datacontainer.common

import java.io.Serializable

/** One way to reach the user: [protocol] (SMS, VOICE, TOKEN), the bank's id for it, and the masked number. */
data class ContactInfo(val protocol: String, val idType: String, val contactInfo: String) : Serializable
