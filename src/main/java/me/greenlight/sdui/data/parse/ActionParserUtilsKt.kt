@file:JvmName("ActionParserUtilsKt")

package me.greenlight.sdui.data.parse

import com.google.gson.JsonObject
import me.greenlight.sdui.data.model.SDUiAction
import me.greenlight.coverage.ExcludeFromGeneratedCoverageReport

/**
 * Creates an instance of [ActionParser] using the passed [block] to convert json to
 * [SDUiAction].
 *
 * Example usage:
 * ```
 * actionParser { json, context -> ... }
 * ```
 */
inline fun actionParser(crossinline block: (JsonObject, ActionParsingContext) -> SDUiAction): ActionParser =
    object : ActionParser {

        // crossinline is needed because block is called from inside the object rather than from
        // the function body, which rules out non-local returns.
        @ExcludeFromGeneratedCoverageReport("This helper function has no logic")
        override fun parse(
            actionJson: JsonObject,
            parsingContext: ActionParsingContext
        ): SDUiAction = block(actionJson, parsingContext)
    }

/**
 * Creates an instance of [ActionParser] that can parsed using [Gson].
 */
inline fun <reified Action : SDUiAction> gsonActionParser() = object : ActionParser {

    // reified makes Action::class.java resolve at each call site. Gson fills every matching field
    // from actionJson, including id.
    @ExcludeFromGeneratedCoverageReport("This helper function has no logic")
    override fun parse(
        actionJson: JsonObject,
        parsingContext: ActionParsingContext
    ): SDUiAction = parsingContext.gson.fromJson(actionJson, Action::class.java)
}
