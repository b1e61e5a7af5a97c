/*
 * Links the local database and the backend API. Each network call is subscribed on the IO
 * scheduler, so callers receive Observables that do their work off the calling thread. updateUser
 * reads the stored profile and queues, sends them as one JSON body and clears only what it sent;
 * sendCustomEvents flattens the backend's in-app answers into single emissions.
 */
package com.obvora.internal.data

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obvora.internal.data.model.PulsateCustomEvent
import com.obvora.internal.data.model.session.inappnotification.PulsateInAppNotification
import com.obvora.internal.data.network.PulsateAPI
import com.obvora.internal.data.network.PulsateCustomEventsBody
import com.obvora.internal.data.room.PulsateAppDatabase
import com.obvora.internal.data.room.PulsateRoomManager
import com.obvora.internal.data.room.user.PulsateUserRepo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Joins the local database and the backend: uploads the user's queued changes, sends events.
 */
class PulsateDataManager(
    private val api: PulsateAPI,
    private val roomManager: PulsateRoomManager,
    private val userRepo: PulsateUserRepo,
    private val database: PulsateAppDatabase
) {
    /** Each in-app message the backend answers with. */
    fun sendCustomEvents(events: List<PulsateCustomEvent>): Observable<PulsateInAppNotification> =
        api.sendCustomEvents(PulsateCustomEventsBody(events))
            .subscribeOn(Schedulers.io())
            .flatMapIterable { it.inApps.orEmpty() }

    /**
     * Sends the stored profile with the queued attribute/counter changes and user actions; what
     * was sent leaves the queue once the backend has accepted it.
     */
    fun updateUser(): Observable<JsonObject> = Observable.defer {
        // These reads run inside defer, so they happen on the IO thread at each subscription
        // rather than when updateUser is called.
        val user = userRepo.getUser()
        val updates = userRepo.getUpdates()
        val actions = userRepo.getActions()
        val body = JsonObject().apply {
            addProperty("alias", user.alias)
            addProperty("first_name", user.firstName)
            addProperty("last_name", user.lastName)
            addProperty("email", user.email)
            addProperty("age", user.age)
            addProperty("gender", user.gender)
            addProperty("phone", user.phone)
            addProperty("push_enabled", user.push)
            // One object per queued attribute or counter change; an empty queue sends an empty
            // array.
            add("custom_attributes", JsonArray().apply {
                updates.forEach { u ->
                    add(JsonObject().apply {
                        addProperty("name", u.name)
                        addProperty("type", u.updateType)
                        addProperty("value", u.value)
                        addProperty("value_type", u.valueType)
                    })
                }
            })
            add("user_actions", JsonArray().apply {
                actions.forEach { a ->
                    add(JsonObject().apply { addProperty("action", a.action); addProperty("timestamp", a.timestamp) })
                }
            })
        }
        // Deletes exactly the updates and actions read above, so anything queued while the request
        // was in flight stays for the next call; a failed request deletes nothing.
        api.updateUser(body).doOnNext { userRepo.deleteSent(updates, actions) }
    }.subscribeOn(Schedulers.io())

    /**
     * The string is stored as given, for example "true" or "false" from PulsatePrivacy.value.
     */
    fun setPrivacy(privacy: String): Observable<Any> =
        api.setPrivacy(JsonObject().apply { addProperty("privacy", privacy) })
            .subscribeOn(Schedulers.io())
            .map { it as Any }

    fun insertBlacklist(applicationAccessToken: String) = roomManager.insertBlacklist(applicationAccessToken)

    /** On a full or failing disk: drops the stored logs and screen records. */
    fun exceptionCleanupDatabase() {
        database.pulsateAnalyticsDao().deleteAll()
        // New Relic records are removed one by one by uid, each getting its own delete call.
        database.pulsateNewRelicDao().getAll().forEach { database.pulsateNewRelicDao().deleteWithUid(it.uid) }
    }
}
