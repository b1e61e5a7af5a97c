package me.greenlight.sdui.data.source.remote.integration

import com.google.gson.JsonObject

/**
 * Fills the components of one type with data the host fetches itself: the properties returned
 * overwrite the component's; null keeps the component as the server sent it.
 */
fun interface SDUiIntegration {
    suspend fun fetch(): JsonObject?
}
