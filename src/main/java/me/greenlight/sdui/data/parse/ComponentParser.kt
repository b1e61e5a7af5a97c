package me.greenlight.sdui.data.parse

import com.google.gson.JsonObject
import java.io.Serializable
import me.greenlight.sdui.component.SDUiComponent

/**
 * The parser responsible for parsing the data from [JsonObject] instance into [SDUiComponent]
 * object.
 *
 * It is recommended to only pass required values into constructors of created [SDUiComponent]
 * subclasses. ID, for instance, is already retrieved by [DefaultExperienceParser] and
 * should not be passed.
 *
 * @see ActionParser
 * @see ExperienceParser
 */
fun interface ComponentParser : Serializable {

    /**
     * Parse the data from [componentJson] instance into [SDUiComponent] object.
     *
     * This parser may assume that:
     *
     * * Passed [componentJson] contains "__typename" and "id" entries and their values are not
     *   null.
     * * Passed [parsingContext] contains initialized [Gson] instance.
     *
     * Any other checks are up to implementors.
     *
     * @param componentJson          Data to parse into [SDUiComponent] object.
     * @param parsingContext         Context required to parse data.
     *
     * @return Parsed [SDUiComponent] object.
     */
    fun parse(componentJson: JsonObject, parsingContext: ParsingContext): SDUiComponent
}
