/*
 * Declares the backend's POST endpoints as Retrofit calls, each returning an RxJava Observable.
 * Custom events are sent in a wrapper body, and the response may bring back in-app messages.
 */
package com.obvora.internal.data.network

import com.google.gson.JsonObject
import com.obvora.internal.data.model.PulsateCustomEvent
import com.obvora.internal.data.model.session.inappnotification.PulsateInAppNotification
import com.google.gson.annotations.SerializedName
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Puts the events under the "events" key, so several go in one request.
 */
class PulsateCustomEventsBody(@SerializedName("events") val events: List<PulsateCustomEvent>)

/**
 * Nullable, so a response without "in_apps" gives null rather than an empty list.
 */
class PulsateCustomEventsResponse(@SerializedName("in_apps") val inApps: List<PulsateInAppNotification>?)

/** The backend's mobile API (paths in PulsateUrl). */
interface PulsateAPI {
    @POST(PulsateUrl.UPDATE_USER)
    fun updateUser(@Body body: JsonObject): Observable<JsonObject>

    @POST(PulsateUrl.SEND_CUSTOM_EVENT)
    fun sendCustomEvents(@Body body: PulsateCustomEventsBody): Observable<PulsateCustomEventsResponse>

    @POST(PulsateUrl.PRIVACY)
    fun setPrivacy(@Body body: JsonObject): Observable<JsonObject>
}
