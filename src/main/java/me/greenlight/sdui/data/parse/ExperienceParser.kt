package me.greenlight.sdui.data.parse

import me.greenlight.sdui.analytics.ScreenTracking
import me.greenlight.sdui.component.SDUiComponent
import me.greenlight.sdui.data.model.SDUiAction
import me.greenlight.sdui.data.source.remote.response.ExperienceResponse

/** Turns an experience response into its components and actions, by id. */
interface ExperienceParser {
    /** The component types it can parse; sent with each request. */
    val supportedTypes: Collection<String>

    fun parse(data: ExperienceResponse): ParsedExperience
}

/** An experience as parsed: flat, children referenced by id, before assembly. */
data class ParsedExperience(
    val rootId: String,
    val actions: Map<String, SDUiAction>,
    val components: Map<String, SDUiComponent>,
    val screenTracking: ScreenTracking,
)

/** Thrown by a parser when the json lacks [propertyName]. */
class MissingPropertyException(val propertyName: String) :
    IllegalArgumentException("Missing required property \"$propertyName\"")
