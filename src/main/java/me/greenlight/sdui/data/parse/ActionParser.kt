package me.greenlight.sdui.data.parse

import com.google.gson.JsonObject
import java.io.Serializable
import me.greenlight.sdui.data.model.SDUiAction

/**
 * The parser responsible for parsing the data from [JsonObject] instance into [SDUiAction] object.
 *
 * It is recommended to only pass required values into constructors of created [SDUiAction]
 * subclasses. Id, for instance, is already retrieved by [DefaultExperienceParser]
 * and should not be passed.
 *
 * @see ComponentParser
 * @see ExperienceParser
 */
fun interface ActionParser : Serializable {

    /**
     * Parse the data from [actionJson] instance into [SDUiAction] object.
     *
     * This parser may assume that:
     *
     * * Passed [actionJson] contains "__typename" and "id" entries and their values are not null.
     * * Passed [parsingContext] contains initialized [Gson] instance.
     *
     * Any other checks are up to implementors.
     *
     * @param actionJson          Data to parse into [SDUiAction] object.
     * @param parsingContext      Context required to parse data.
     *
     * @return Parsed [SDUiAction] object.
     */
    fun parse(actionJson: JsonObject, parsingContext: ActionParsingContext): SDUiAction
}
