@file:JvmName("ComponentParserUtilsKt")

package me.greenlight.sdui.data.parse

import com.google.gson.JsonObject
import me.greenlight.sdui.component.SDUiComponent
import me.greenlight.coverage.ExcludeFromGeneratedCoverageReport

/**
 * Creates an instance of [ComponentParser] using the passed [block] to convert json to
 * [SDUiComponent].
 *
 * Example usage:
 * ```
 * data class BannerData(val title: String, val details: String)
 *
 * componentParser { json, context ->
 *      val rawData = context.gson.fromJson(json, BannerData::class.java)
 *      Banner(
 *          id = json.requiredString("id"),
 *          title = rawData.title,
 *          details = rawData.details
 *      )
 * }
 * ```
 */
inline fun componentParser(crossinline block: (JsonObject, ParsingContext) -> SDUiComponent): ComponentParser =
    object : ComponentParser {

        // crossinline is required because block runs inside the object's method, where a non-local
        // return from the caller is impossible.
        @ExcludeFromGeneratedCoverageReport("This helper function has no logic")
        override fun parse(
            componentJson: JsonObject,
            parsingContext: ParsingContext
        ): SDUiComponent = block(componentJson, parsingContext)
    }

/**
 * Creates an instance of [ComponentParser] that can parsed using [Gson].
 */
inline fun <reified Component : SDUiComponent> gsonComponentParser() = object : ComponentParser {

    // reified makes Component::class.java resolve at each call site. Gson fills every matching
    // field from componentJson, including id.
    @ExcludeFromGeneratedCoverageReport("This helper function has no logic")
    override fun parse(
        componentJson: JsonObject,
        parsingContext: ParsingContext
    ): SDUiComponent = parsingContext.gson.fromJson(componentJson, Component::class.java)
}
