/*
 * The user part of the SDK's public API, reached through Pulsate.getUserManager after
 * Pulsate.init. Profile fields, custom attributes, counters, events and privacy are written
 * through it; only getPrivacy answers, and it does so asynchronously.
 */
package com.obvora.external.pulsate.manager.sub

import com.obvora.external.pulsate.PulsateRevenueEvent
import com.obvora.external.pulsate.common.PulsateGender
import com.obvora.external.pulsate.common.PulsatePrivacy
import com.obvora.external.pulsate.listener.IPulsateValueListener
import java.util.Date

/**
 * The user part of the public API: attributes, counters and events are queued locally and sent to
 * the backend.
 */
interface IPulsateUserManager {
    /**
     * One overload per value type, so the value's type is chosen at compile time; String, Int,
     * Float, Boolean and Date are the only types accepted.
     */
    fun createAttribute(attributeName: String, attributeValueString: String)
    fun createAttribute(attributeName: String, attributeValueInt: Int)
    fun createAttribute(attributeName: String, attributeValueFloat: Float)
    fun createAttribute(attributeName: String, attributeValueBool: Boolean)
    fun createAttribute(attributeName: String, attributeValueDate: Date)
    fun createEvent(event: String)
    /**
     * Takes several event names in one call, like repeated createEvent calls.
     */
    fun createEvents(events: List<String>)
    fun createRevenueEvent(event: PulsateRevenueEvent)
    fun createRevenueEvents(events: List<PulsateRevenueEvent>)
    /**
     * The counter is changed by value, a relative step rather than a new total.
     */
    fun decrementCounter(counterName: String, value: Int)
    fun incrementCounter(counterName: String, value: Int)
    /**
     * Asks for the queued attribute changes to be sent now.
     */
    fun forceAttributeSync()
    /**
     * The privacy setting comes back through the listener; the listener may be null.
     */
    fun getPrivacy(listener: IPulsateValueListener<PulsatePrivacy>?)
    fun setPrivacy(privacy: PulsatePrivacy)
    fun updateAge(age: String)
    fun updateEmail(email: String)
    fun updateFirstName(firstName: String)
    fun updateGender(gender: PulsateGender)
    fun updateLastName(lastName: String)
    fun updatePhoneNumber(phoneNumber: String)
}
