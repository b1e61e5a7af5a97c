/*
 * Maps component type keys to the parsers that turn a component's JSON object into an
 * SDUiComponent. Each entry except "infiniteStack" deserializes the whole object with the Gson
 * instance carried by the ParsingContext into one concrete class. The "infiniteStack" entry uses
 * the parser that SDUiInfiniteStack supplies. A caller picks a parser by key and passes it the
 * JSON object and context. The same context, and so the same Gson configuration, serves every
 * entry.
 */
package me.greenlight.sdui.common.component

import com.google.gson.JsonObject
import me.greenlight.sdui.component.SDUiComponent
import me.greenlight.sdui.data.parse.ComponentParser
import me.greenlight.sdui.data.parse.ParsingContext
import me.greenlight.coverage.ExcludeFromGeneratedCoverageReport

/**
 * The map is built on first access and then reused. Kotlin's default lazy mode synchronizes that
 * first build across threads. Keys match case-sensitively, so a JSON type string must match a key
 * exactly. mapOf keeps insertion order, and if a key appeared twice, the later entry would replace
 * the earlier one.
 */
val SDUiCommonComponentParsers by lazy {
    mapOf(

        "sduiButton" to object : ComponentParser{
            // The annotation only keeps this parse method out of the generated coverage report; it
            // does not change parsing.
            @ExcludeFromGeneratedCoverageReport(reason = "This helper function has no logic")
            override fun parse(
                componentJson: JsonObject,
                parsingContext: ParsingContext
            ): SDUiComponent {
                // Gson fills SDUiButton's fields from JSON members with matching names. Members
                // with no matching field are ignored, and fields absent from the JSON keep
                // whatever Gson leaves in them.
                return parsingContext.gson.fromJson(componentJson, SDUiButton::class.java)
            }
        },
        "quickAction" to object : ComponentParser {
            @ExcludeFromGeneratedCoverageReport(reason = "This helper function has no logic")
            override fun parse(
                componentJson: JsonObject,
                parsingContext: ParsingContext
            ): SDUiComponent {
                return parsingContext.gson.fromJson(componentJson, SDUiQuickAction::class.java)
            }
        },
        "sectionEmptyState" to object : ComponentParser {
            @ExcludeFromGeneratedCoverageReport(reason = "This helper function has no logic")
            override fun parse(
                componentJson: JsonObject,
                parsingContext: ParsingContext
            ): SDUiComponent {
                return parsingContext.gson.fromJson(componentJson, SDUiSectionEmptyState::class.java)
            }
        },
        "productCardWithCTA" to object : ComponentParser {
            @ExcludeFromGeneratedCoverageReport(reason = "This helper function has no logic")
            override fun parse(
                componentJson: JsonObject,
                parsingContext: ParsingContext
            ): SDUiComponent {
                // The target class is the only thing that differs between these parsers, so a new
                // component type needs only a new key and class here.
                return parsingContext.gson.fromJson(componentJson, SDUiProductCardWithCTA::class.java)
            }
        },
        "sendMoney" to object : ComponentParser {
            @ExcludeFromGeneratedCoverageReport(reason = "This helper function has no logic")
            override fun parse(
                componentJson: JsonObject,
                parsingContext: ParsingContext
            ): SDUiComponent {
                return parsingContext.gson.fromJson(componentJson, SDUiSendMoney::class.java)
            }
        },
        "sectionTitle" to object :ComponentParser{
            @ExcludeFromGeneratedCoverageReport(reason = "This helper function has no logic")
            override fun parse(
                componentJson: JsonObject,
                parsingContext: ParsingContext
            ): SDUiComponent {
                return parsingContext.gson.fromJson(componentJson, SDUiSectionTitle::class.java)
            }
        },
        "smartSuggestion" to object :ComponentParser{
            @ExcludeFromGeneratedCoverageReport(reason = "This helper function has no logic")
            override fun parse(
                componentJson: JsonObject,
                parsingContext: ParsingContext
            ): SDUiComponent {
                return parsingContext.gson.fromJson(componentJson, SDUiSmartSuggestion::class.java)
            }
        },
        "transaction" to object :ComponentParser{
            @ExcludeFromGeneratedCoverageReport(reason = "This helper function has no logic")
            override fun parse(
                componentJson: JsonObject,
                parsingContext: ParsingContext
            ): SDUiComponent {
                return parsingContext.gson.fromJson(componentJson, SDUiTransaction::class.java)
            }
        },
        "infiniteStack" to SDUiInfiniteStack.parser,
        "errorCard" to object : ComponentParser{
            @ExcludeFromGeneratedCoverageReport(reason = "This helper function has no logic")
            override fun parse(
                componentJson: JsonObject,
                parsingContext: ParsingContext
            ): SDUiComponent {
                // Like the other entries, this returns the concrete SDUiErrorCard typed as
                // SDUiComponent, so callers see one common type.
                return parsingContext.gson.fromJson(componentJson, SDUiErrorCard::class.java)
            }
        }
    )
}
