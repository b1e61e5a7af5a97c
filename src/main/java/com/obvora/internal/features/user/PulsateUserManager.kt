/*
 * Manages the current user for the SDK: it records profile fields, attributes and counters locally
 * and sends custom and revenue events to the server, showing any in-app message that comes back.
 * Attribute, counter and profile setters only write to local storage through PulsateUserUseCases
 * inside coroutines on mScope. The queued user actions and updates reach the server only when
 * sendUpdateUserRequest runs, on logout, on a session start whose alias changed, or through
 * forceAttributeSync. Events skip local storage: they are sent at once through PulsateDataManager,
 * and each returned PulsateInAppNotification goes to PulsateInAppManager. Errors are reported
 * through pulsateNewRelicManager().caughtException rather than thrown to the caller.
 */
package com.obvora.internal.features.user

import android.app.Application
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import com.obvora.external.pulsate.PulsateRevenueEvent
import com.obvora.external.pulsate.common.PulsateGender
import com.obvora.external.pulsate.common.PulsatePrivacy
import com.obvora.external.pulsate.listener.IPulsateValueListener
import com.obvora.external.pulsate.manager.sub.IPulsateUserManager
import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.PulsateDataManager
import com.obvora.internal.data.model.PulsateCustomEvent
import com.obvora.internal.data.model.session.PulsateStartAndGetData
import com.obvora.internal.data.model.session.inappnotification.PulsateInAppNotification
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.features.inapp.PulsateInAppManager
import com.obvora.internal.features.user.use_case.PulsateUserField
import com.obvora.internal.features.user.use_case.PulsateUserUseCases
import com.obvora.internal.lifecycle.PulsateLifecycleListener
import com.obvora.internal.lifecycle.events.PulsateActivityEvent
import com.obvora.internal.lifecycle.events.PulsateAppEvent
import com.obvora.internal.lifecycle.events.PulsateFragmentEvent
import com.obvora.internal.lifecycle.events.PulsateSessionEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.awaitFirst
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.ArrayList
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Single shared instance built by injection; it receives lifecycle callbacks as a
 * PulsateLifecycleListener and serves the public IPulsateUserManager calls. Every public setter
 * returns before its work completes, because the work is launched on mScope with mHandler.
 */
@Singleton
internal class PulsateUserManager @Inject constructor (
    val application: Application,
    val pulsateInAppManager: PulsateInAppManager,
    val pulsateDataManager: PulsateDataManager,
    private val pulsateUserUseCases: PulsateUserUseCases
    ) : PulsateLifecycleListener(), IPulsateUserManager {

    init {
        log("PulsateUserManager - init")
    }

    /**
     * Activity, app and fragment events are ignored; only session events below change user state.
     */
    override fun onPulsateActivityEvent(event: PulsateActivityEvent) {
    }

    override fun onPulsateAppEvent(event: PulsateAppEvent) {
    }

    override fun onPulsateFragmentEvent(event: PulsateFragmentEvent) {
    }

    /**
     * Session events are the only lifecycle input that starts a server sync or changes stored user
     * data.
     */
    override fun onPulsateSessionEvent(event: PulsateSessionEvent) {
        handleSessionEvent(event)
    }

    /**
     * The five createAttribute overloads all end in an "update" row whose value is a string plus a
     * type tag ("String", "Integer", "Float", "Boolean" or "Date"), so the type travels separately
     * from the text.
     */
    override fun createAttribute(attributeName: String, attributeValueString: String) {
        log("PulsateUserManager - createAttribute(attributeName = $attributeName, attributeValueString = $attributeValueString)")
        updateProperty("update", attributeName, attributeValueString, "String")
    }

    override fun createAttribute(attributeName: String, attributeValueInt: Int) {
        log("PulsateUserManager - createAttribute(attributeName = $attributeName, attributeValueInt = $attributeValueInt)")
        // An Int 42 is stored as the text "42" with type "Integer".
        updateProperty("update", attributeName, "$attributeValueInt", "Integer")
    }

    override fun createAttribute(attributeName: String, attributeValueFloat: Float) {
        log("PulsateUserManager - createAttribute(attributeName = $attributeName, attributeValueFloat = $attributeValueFloat)")
        updateProperty("update", attributeName, "$attributeValueFloat", "Float")
    }

    override fun createAttribute(attributeName: String, attributeValueBool: Boolean) {
        log("PulsateUserManager - createAttribute(attributeName = $attributeName, attributeValueBool = $attributeValueBool)")
        updateProperty("update", attributeName, "$attributeValueBool", "Boolean")
    }

    override fun createAttribute(attributeName: String, attributeValueDate: Date) {
        log("PulsateUserManager - createAttribute(attributeName = $attributeName, attributeValueDate = $attributeValueDate)")
        // A Date is turned into text by its toString(), so the stored value is in the default Date
        // string form, not an ISO or epoch value.
        updateProperty("update", attributeName, "$attributeValueDate", "Date")
    }

    /**
     * Returns the Observable cold; nothing is sent until the caller subscribes.
     */
    private fun handleCreateEvent(customEvents: List<PulsateCustomEvent>): Observable<PulsateInAppNotification> {
        log("PulsateUserManager - handleCreateEvent(customEvents = $customEvents)")
        return pulsateDataManager.sendCustomEvents(customEvents)
    }

    private fun handleSessionEvent(event: PulsateSessionEvent) {
        log("PulsateUserManager - handleSessionEvent()")
        when (event) {
            PulsateSessionEvent.OnDefault -> {
            }
            is PulsateSessionEvent.OnPulsateLogout -> {
                sendUpdateUserRequest()
                mScope.launch(mHandler) {
                    pulsateUserUseCases.setActiveUserAlias("")
                }
            }
            is PulsateSessionEvent.OnPulsateSessionBlock -> {
            }
            is PulsateSessionEvent.OnPulsateSessionEnd -> {
            }
            is PulsateSessionEvent.OnPulsateSessionStart -> {
                // A changed alias triggers a sync so pending user data is sent.
                if (event.aliasChanged) {
                    sendUpdateUserRequest()
                }
                val pulsateStartAndGetData = event.pulsateStartAndGetData
                // Stored session data is written only when the start succeeded and returned a
                // payload; a failed start or a null payload leaves the push flag and avatar
                // untouched.
                if (event.success && pulsateStartAndGetData != null) {
                    handleStartPulsateSessionEvent(pulsateStartAndGetData)
                }
            }
        }
    }

    private fun handleStartPulsateSessionEvent(pulsateStartAndGetData: PulsateStartAndGetData) {
        log("PulsateUserManager - handleStartPulsateSessionEvent()")
        // The push flag is stored as the inverse of optedOutOfPush, written as the strings "true"
        // or "false", and is followed by the avatar URL in the same coroutine, so the two writes
        // happen in that order.
        mScope.launch(mHandler) {
            //Store whether push is enabled
            pulsateUserUseCases.updateUserData(
                PulsateUserField.UPDATE_PUSH,
                if (pulsateStartAndGetData.optedOutOfPush) "false" else "true"
            )

            //Store userAvatarUrl field
            pulsateUserUseCases.updateUserData(
                PulsateUserField.UPDATE_AVATAR,
                pulsateStartAndGetData.userAvatarUrl
            )
        }
    }

    /**
     * All messages from this class go through one debug-logger channel and tag, so they can be
     * turned on or off together.
     */
    private fun log(message: String) {
        PulsateDebugLogger.showLog(
            PulsateDebugLogger.LOG_PULSATE_USER_MANAGER,
            PulsateLogTag.PULSATE_USER_MANAGER,
            message
        )
    }

    /**
     * Serializes sendUpdateUserRequest so that a logout, a session start and a forced sync
     * arriving together run one after another instead of reading and sending the same pending rows
     * twice at once.
     */
    private val mutex = Mutex()

    /**
     * Fire-and-forget: the caller returns at once, and the sync happens later in a coroutine.
     */
    private fun sendUpdateUserRequest() {
        mScope.launch(mHandler) {
            mutex.withLock {
                // Only sync with the server when there are pending user actions or updates
                val userActions = pulsateUserUseCases.getUserActions.invoke()
                val userUpdates = pulsateUserUseCases.getUserUpdates.invoke()
                // With nothing pending, no network call is made, so repeated forceAttributeSync
                // calls stay cheap.
                if (userActions.isNotEmpty() || userUpdates.isNotEmpty()) {
                    try {
                        // awaitFirst suspends until updateUser emits its first item while the
                        // mutex is held, so the next sync waits for this one to finish or fail.
                        pulsateDataManager.updateUser().awaitFirst()
                    } catch (throwable: Throwable) {
                        // A failed update is reported and swallowed; the pending rows are not
                        // touched by this method.
                        PulsateProvider.getDI(application).pulsateNewRelicManager().caughtException(throwable)
                    }
                }
            }
        }
    }

    /**
     * Shared entry for attributes and counters. An empty update type or property name drops the
     * call without storing anything, while an empty value is still stored.
     */
    private fun updateProperty(updateType: String, propertyName: String, propertyValue: String, valueType: String) {
        log("PulsateUserManager - updateProperty(updateType = $updateType, propertyName = $propertyName, propertyValue = $propertyValue, valueType = $valueType)")
        if (updateType.isEmpty() || propertyName.isEmpty()) {
            return
        } else {
            mScope.launch(mHandler) {
                // Stores the row in (name, type of update, value, value type) order; it is only
                // sent on the next sync.
                pulsateUserUseCases.insertUserUpdates(propertyName, updateType, propertyValue, valueType)
            }
        }
    }

    override fun createEvent(event: String) {
        log("PulsateUserManager - createEvent(event = $event)")
        // An empty event name is logged and dropped before any network call.
        if (event.isEmpty()) {
            log("PulsateUserManager - createEvent() - event.isEmpty()")
            return
        }
        val customEvents = ArrayList<PulsateCustomEvent>()
        // The timestamp is whole Unix seconds as text: 1700000000123 ms divided by 1000 gives
        // "1700000000", because the Long division drops the milliseconds.
        val pulsateCustomEvent = PulsateCustomEvent(event, "" + (System.currentTimeMillis() / 1000))
        customEvents.add(pulsateCustomEvent)
        // The subscription is not kept, so it cannot be cancelled, and it runs until the
        // Observable completes or fails.
        handleCreateEvent(customEvents)
                .subscribe(object : Observer<PulsateInAppNotification> {
                    override fun onSubscribe(d: Disposable) {
                    }
                    override fun onNext(inAppNotification: PulsateInAppNotification) {
                        // Each in-app notification the server returns for the event is handed on
                        // to be shown; several emissions show several messages.
                        pulsateInAppManager.showInAppMessageFromEvent(inAppNotification)
                    }
                    override fun onError(e: Throwable) {
                        PulsateProvider.getDI(application).pulsateNewRelicManager().caughtException(e)
                    }
                    override fun onComplete() {
                    }
                })
    }

    override fun createEvents(events: List<String>) {
        log("PulsateUserManager - createEvents(events = $events)")
        // Only an empty list is rejected here; empty names inside a non-empty list are still sent.
        if (events.isEmpty()) {
            log("PulsateUserManager - createEvents() - events.isEmpty()")
            return
        }
        val customEvents = ArrayList<PulsateCustomEvent>()
        for (event in events) {
            // The clock is read once per event, so events built across a second boundary can carry
            // different timestamps.
            val pulsateCustomEvent = PulsateCustomEvent(event, "" + (System.currentTimeMillis() / 1000))
            customEvents.add(pulsateCustomEvent)
        }
        handleCreateEvent(customEvents)
                .subscribe(object : Observer<PulsateInAppNotification> {
                    override fun onSubscribe(d: Disposable) {
                    }
                    override fun onNext(inAppNotification: PulsateInAppNotification) {
                        pulsateInAppManager.showInAppMessageFromEvent(inAppNotification)
                    }
                    override fun onError(e: Throwable) {
                        PulsateProvider.getDI(application).pulsateNewRelicManager().caughtException(e)
                    }
                    override fun onComplete() {
                    }
                })
    }

    /**
     * Unlike the other event methods, this one has no empty check, and it sends the event name,
     * amount and currency symbol together with the timestamp.
     */
    override fun createRevenueEvent(event: PulsateRevenueEvent) {
        log("PulsateUserManager - createRevenueEvent(event = $event)")
        val pulsateCustomEvents = ArrayList<PulsateCustomEvent>()
        // Only the currency symbol is sent, not any other part of mCurrency.
        val pulsateCustomEvent = PulsateCustomEvent(event.mEventName, event.mAmount, event.mCurrency.mCurrencySymbol, "" + (System.currentTimeMillis() / 1000))
        pulsateCustomEvents.add(pulsateCustomEvent)
        pulsateDataManager.sendCustomEvents(pulsateCustomEvents)
                .subscribe(object : Observer<PulsateInAppNotification> {
                    override fun onSubscribe(d: Disposable) {
                    }
                    override fun onNext(pulsateInAppNotification: PulsateInAppNotification) {
                        pulsateInAppManager.showInAppMessageFromEvent(pulsateInAppNotification)
                    }
                    override fun onError(e: Throwable) {
                        PulsateProvider.getDI(application).pulsateNewRelicManager().caughtException(e)
                    }
                    override fun onComplete() {
                    }
                })
    }

    override fun createRevenueEvents(events: List<PulsateRevenueEvent>) {
        log("PulsateUserManager - createRevenueEvents(events = $events)")
        // An empty list is dropped, and each revenue event in a non-empty list becomes one custom
        // event in a single request.
        if (events.isEmpty()) {
            log("PulsateUserManager - createRevenueEvents() - events.isEmpty()")
            return
        }
        val pulsateCustomEvents = ArrayList<PulsateCustomEvent>()
        for (event in events) {
            val pulsateCustomEvent = PulsateCustomEvent(event.mEventName, event.mAmount, event.mCurrency.mCurrencySymbol, "" + (System.currentTimeMillis() / 1000))
            pulsateCustomEvents.add(pulsateCustomEvent)
        }
        pulsateDataManager.sendCustomEvents(pulsateCustomEvents)
                .subscribe(object : Observer<PulsateInAppNotification> {
                    override fun onSubscribe(d: Disposable) {
                    }
                    override fun onNext(pulsateInAppNotification: PulsateInAppNotification) {
                        pulsateInAppManager.showInAppMessageFromEvent(pulsateInAppNotification)
                    }
                    override fun onError(e: Throwable) {
                        PulsateProvider.getDI(application).pulsateNewRelicManager().caughtException(e)
                    }
                    override fun onComplete() {
                    }
                })
    }

    /**
     * The value is passed through as given, so a negative value is stored as is under the
     * "decrement" type.
     */
    override fun decrementCounter(counterName: String, value: Int) {
        log("PulsateUserManager - decrementCounter(counterName = $counterName, value = $value)")
        if (counterName.isEmpty()) {
            log("PulsateUserManager - decrementCounter() - error - counterName.isEmpty()")
            return
        }
        updateProperty("decrement", counterName, "$value", "Integer")
    }

    /**
     * Pushes pending attribute and counter rows to the server without waiting for a session event.
     */
    override fun forceAttributeSync() {
        log("PulsateUserManager - forceAttributeSync()")
        sendUpdateUserRequest()
    }

    /**
     * The result arrives later on the listener; a null listener means the lookup still runs but
     * its result is discarded.
     */
    override fun getPrivacy(listener: IPulsateValueListener<PulsatePrivacy>?) {
        log("PulsateUserManager - getPrivacy(listener = $listener)")
        mScope.launch(mHandler) {
            try {
                val privacy = pulsateUserUseCases.getUserData().privacy
                // A stored privacy flag of true maps to SUBSCRIBE and false to UNSUBSCRIBE.
                val pulsatePrivacy = if (privacy) PulsatePrivacy.SUBSCRIBE else PulsatePrivacy.UNSUBSCRIBE
                listener?.onSuccess(pulsatePrivacy)
            } catch (e: Exception) {
                // Any exception from reading user data goes to the listener's onError instead of
                // mHandler.
                listener?.onError(e)
            }
        }
    }

    override fun incrementCounter(counterName: String, value: Int) {
        log("PulsateUserManager - incrementCounter(counterName = $counterName, value = $value)")
        if (counterName.isEmpty()) {
            log("PulsateUserManager - incrementCounter() - error - counterName.isEmpty()")
            return
        }
        // Counters use the same queue as attributes, with "increment" as the type of update and
        // "Integer" as the value type.
        updateProperty("increment", counterName, "$value", "Integer")
    }

    override fun setPrivacy(privacy: PulsatePrivacy) {
        log("PulsateUserManager - setPrivacy(privacy = $privacy)")
        mScope.launch(mHandler) {
            //Store local privacy
            pulsateUserUseCases.updateUserData(PulsateUserField.UPDATE_PRIVACY, privacy.value)
            // The server receives "subscribe" or "unsubscribe"; any other privacy value falls back
            // to "subscribe".
            val network = when (privacy) {
                is PulsatePrivacy.SUBSCRIBE -> "subscribe"
                is PulsatePrivacy.UNSUBSCRIBE -> "unsubscribe"
                else -> "subscribe"
            }
            // The server request is started inside the coroutine after the local write, and its
            // response body is ignored.
            pulsateDataManager.setPrivacy(network).subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                }
                override fun onNext(functionResponseData: Any) {
                }
                override fun onError(e: Throwable) {
                    PulsateProvider.getDI(application).pulsateNewRelicManager().caughtException(e)
                }
                override fun onComplete() {
                }
            })
        }
    }

    /**
     * The age is stored as given, with no parsing or range check.
     */
    override fun updateAge(age: String) {
        log("PulsateUserManager - updateAge(age = $age)")
        mScope.launch(mHandler) {
            pulsateUserUseCases.updateUserData(PulsateUserField.UPDATE_AGE, age)
        }
    }

    /**
     * Profile fields like the email are written straight to local storage with no format check.
     */
    override fun updateEmail(email: String) {
        log("PulsateUserManager - updateEmail(email = $email)")
        mScope.launch(mHandler) {
            pulsateUserUseCases.updateUserData(PulsateUserField.UPDATE_EMAIL, email)
        }
    }

    override fun updateFirstName(firstName: String) {
        log("PulsateUserManager - updateFirstName(firstName = $firstName)")
        mScope.launch(mHandler) {
            pulsateUserUseCases.updateUserData(PulsateUserField.UPDATE_FIRST_NAME, firstName)
        }
    }

    override fun updateGender(gender: PulsateGender) {
        log("PulsateUserManager - updateGender(gender = $gender)")
        mScope.launch(mHandler) {
            // The gender's value, not its name, is what gets stored.
            pulsateUserUseCases.updateUserData(PulsateUserField.UPDATE_GENDER, gender.value)
        }
    }

    override fun updateLastName(lastName: String) {
        log("PulsateUserManager - updateLastName(lastName = $lastName)")
        mScope.launch(mHandler) {
            pulsateUserUseCases.updateUserData(PulsateUserField.UPDATE_LAST_NAME, lastName)
        }
    }

    override fun updatePhoneNumber(phoneNumber: String) {
        log("PulsateUserManager - updatePhoneNumber(phoneNumber = $phoneNumber)")
        val phoneUtil = PhoneNumberUtil.getInstance()
        var parsedPhoneNumber: PhoneNumber? = null

        try {
            // With a null default region, libphonenumber only accepts numbers written in
            // international form with a leading "+"; anything else throws NumberParseException,
            // which is reported, and the method then returns.
            parsedPhoneNumber = phoneUtil.parse(phoneNumber, null)
        } catch (numberParseException: NumberParseException) {
            PulsateProvider.getDI(application).pulsateNewRelicManager().caughtException(numberParseException)
        }

        if (parsedPhoneNumber == null) {
            return
        }

        // A number that parses but is not a valid number for its region is dropped with no report.
        if (!phoneUtil.isValidNumber(parsedPhoneNumber)) {
            return
        }

        // INTERNATIONAL formatting adds spaces and dashes, which are stripped next: "+1
        // 202-555-0143" becomes "+12025550143".
        var formattedPhoneNumber = phoneUtil.format(parsedPhoneNumber, PhoneNumberFormat.INTERNATIONAL)
        formattedPhoneNumber = formattedPhoneNumber.replace(" ", "")
        formattedPhoneNumber = formattedPhoneNumber.replace("-", "")

        mScope.launch(mHandler) {
            // Only a parsed and valid number in this compact form reaches local storage.
            pulsateUserUseCases.updateUserData(PulsateUserField.UPDATE_PHONE_NUMBER, formattedPhoneNumber)
        }
    }
}
