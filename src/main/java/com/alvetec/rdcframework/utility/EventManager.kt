/*
 * Sends each user step to the host as a broadcast through DepositModel, with the event enum
 * carried in the eventType extra; log and logUserEvent both go through track on the lazily made
 * instance.
 */
package com.alvetec.rdcframework.utility

import android.content.Intent
import com.alvetec.rdcframework.model.DepositModel

/** Tells the host of the user's steps by the UserEventNotification broadcast. */
class EventManager private constructor() {

    enum class RDCUserEvents {
        selectAccount, addItem, takePhotos, takePhotosFront, takePhotosBack, viewTermsAccept, submitDeposit;

        /**
         * The constant's own name: takePhotosFront gives "takePhotosFront".
         */
        val eventId: String
            get() = name
    }

    fun track(event: RDCUserEvents) {
        DepositModel.getInstance().broadcast(Intent(DepositModel.ACTION_USER_EVENT).putExtra("eventType", event))
    }

    companion object {
        @JvmStatic
        val instance: EventManager by lazy { EventManager() }

        @JvmStatic
        fun log(event: RDCUserEvents) = instance.track(event)

        @JvmStatic
        fun logUserEvent(event: RDCUserEvents) = instance.track(event)
    }
}
