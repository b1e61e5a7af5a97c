package me.greenlight.sdui.data.source.remote.response

import com.google.gson.JsonObject
import me.greenlight.sdui.analytics.ScreenTrackingResponse

/**
 * An experience as the server sends it: its components and actions flat, as json, the root
 * referenced by id. "__typename" tells a slice from a screen (see RuntimeTypeAdapterFactory).
 */
abstract class ExperienceResponse {
    abstract val id: String
    abstract val screenTracking: ScreenTrackingResponse?
    abstract val components: List<JsonObject>
}

data class SliceExperienceResponse(
    override val id: String,
    val root: String,
    override val components: List<JsonObject>,
    val actions: List<JsonObject>,
    override val screenTracking: ScreenTrackingResponse?,
) : ExperienceResponse()

data class ScreenExperienceResponse(
    override val id: String,
    val root: String,
    override val components: List<JsonObject>,
    val actions: List<JsonObject>,
    override val screenTracking: ScreenTrackingResponse?,
) : ExperienceResponse()
