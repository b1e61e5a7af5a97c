package com.banking.bankinglibrary.events

import com.banking.bankinglibrary.model.datacontainer.common.ContactInfo
import java.io.Serializable

/** The user has no destination for an out-of-band confirmation. */
class OOBNoDestinationsEvent : Serializable

/** The out-of-band request [requestId] failed. */
class OOBRequestErrorEvent(val requestId: Int) : Serializable

/** A code went out to [contact]; the confirmation waits for it. */
class OOBStartPollingEvent(val contact: ContactInfo) : Serializable
