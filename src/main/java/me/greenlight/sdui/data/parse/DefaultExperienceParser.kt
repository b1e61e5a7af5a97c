/*
 * Turns an ExperienceResponse into a ParsedExperience by parsing each raw component and action
 * JSON object with the parser registered for its "__typename". A component never fails the whole
 * parse. A missing id or type, a server error flag, an unregistered type or a parser exception
 * each turn into a placeholder component that still carries an id, and every result then gets
 * metadata from "required" and "tracking". Actions that cannot be parsed are logged and dropped.
 * One Gson instance is shared by all parsers through their parsing contexts.
 */
package me.greenlight.sdui.data.parse

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.util.UUID
import me.greenlight.sdui.analytics.ScreenTracking
import me.greenlight.sdui.analytics.Tracking
import me.greenlight.sdui.component.SDUiComponent
import me.greenlight.sdui.component.SDUiComponentMetadata
import me.greenlight.sdui.data.assemble.intermediate.MalformedComponent
import me.greenlight.sdui.data.assemble.intermediate.ServerErrorComponent
import me.greenlight.sdui.data.assemble.intermediate.UnparseableComponent
import me.greenlight.sdui.data.assemble.intermediate.UnsupportedComponent
import me.greenlight.sdui.data.model.SDUiAction
import me.greenlight.sdui.data.source.remote.response.ExperienceResponse
import me.greenlight.sdui.data.source.remote.response.ScreenExperienceResponse
import me.greenlight.sdui.data.source.remote.response.SliceExperienceResponse
import me.greenlight.sdui.log.loge
import me.greenlight.sdui.log.logw

/**
 * Default [ExperienceParser].
 */
class DefaultExperienceParser(
    private val componentParserRegistry: ComponentParserRegistry,
    private val actionParserRegistry: ActionParserRegistry
) : ExperienceParser {

    /**
     * Shared by every ParsingContext and ActionParsingContext built below and by toMap, so all
     * parsers deserialize with the same configuration.
     */
    private val gson = Gson()

    /**
     * Reads the component registry's keys, which it returns as a new list on each access.
     */
    override val supportedTypes: Collection<String>
        get() = componentParserRegistry.supportedTypes

    /**
     * Only slice and screen responses are handled; any other subtype makes toExperienceInfo throw
     * IllegalStateException before anything is parsed.
     */
    override fun parse(data: ExperienceResponse): ParsedExperience {
        val info = data.toExperienceInfo()

        val parsedComponents = info.createIdToComponentMapping()
        val parsedActions = info.createIdToActionMapping()

        return ParsedExperience(
            rootId = info.rootId,
            actions = parsedActions,
            components = parsedComponents,
            screenTracking = data.resolveScreenTracking()
        )
    }

    /**
     * Dropped actions are simply absent from the map; with associateBy, a later action with a
     * repeated id replaces an earlier one.
     */
    private fun ExperienceInfo2.createIdToActionMapping(): Map<String, SDUiAction> =
        actions
            .mapNotNull { parseAction(it) }
            .associateBy { it.id }

    /**
     * Every component JSON yields an entry, placeholders included, and duplicate ids again keep
     * the last one.
     */
    private fun ExperienceInfo2.createIdToComponentMapping(): Map<String, SDUiComponent> =
        components
            .map { componentJson ->
                parseComponent(componentJson, rootId)
                    .apply {
                        // Assigned after parsing on every result, placeholders too, from the same
                        // raw JSON the parser received.
                        metadata = buildComponentMetadata(componentJson)
                    }
            }
            .associateBy { it.id }

    /**
     * The id and type checks here establish what ActionParser is documented to assume, that both
     * entries are present before any registered parser runs.
     */
    private fun parseAction(actionJson: JsonObject): SDUiAction? {
        val actionId: String = actionJson.optional("id")?.asString
            ?: return null.also { loge("Action has no id") }

        val actionType: String = actionJson.optional("__typename")?.asString
            ?: return null.also { loge("Action \"$actionId\" cannot be parsed because it has no type") }

        val actionParser = actionParserRegistry.parser(actionType)

        if (actionParser == null) {
            logw(
                "No parser is registered for action with type \"$actionType\""
            )
            return null
        }

        // A fresh ActionParsingContext is built per action, but it always wraps the one shared
        // gson.
        return try {
            actionParser.parse(
                actionJson = actionJson,
                parsingContext = ActionParsingContext(gson = gson)
            )
        } catch (e: MissingPropertyException) {
            // Caught before the generic Exception so the log names the missing property instead of
            // a plain message.
            loge("Action: \"$actionId\"(type: \"$actionType\") is missing required property \"${e.propertyName}\"")
            return null
        } catch (e: Exception) {
            loge("Action: \"$actionId\"(type: \"$actionType\") cannot be parsed. Reason: \"${e.message}\"")
            return null
        }
    }

    private fun parseComponent(componentJson: JsonObject, rootId: String): SDUiComponent {
        // A random UUID gives id-less components distinct keys, so two such components produce two
        // MalformedComponent entries rather than one overwriting the other.
        if (!componentJson.has("id") || componentJson["id"].isJsonNull) {
            return MalformedComponent(
                UUID.randomUUID().toString(),
                "Component has no \"id\""
            )
        }

        val id = componentJson["id"].asString

        if (!componentJson.has("__typename") || componentJson["__typename"].isJsonNull) {
            return MalformedComponent(
                id,
                "Component has no type. id: $id"
            )
        }

        val type = componentJson["__typename"].asString

        // Checked before parser lookup, so a component flagged with error true never reaches its
        // registered parser; error false falls through to normal parsing.
        if (componentJson.has("error") && componentJson["error"].asBoolean) {
            return ServerErrorComponent(
                id,
                "Server can not resolve this component. Typename: $type"
            )
        }

        // The lookup sits inside the try; an unregistered type makes the safe call yield null,
        // which becomes UnsupportedComponent.
        return try {
            val parser = componentParserRegistry.parser(type)

            // isRoot is true only for the component whose id equals the experience's rootId.
            parser?.parse(
                componentJson = componentJson,
                parsingContext = ParsingContext(
                    isRoot = id == rootId,
                    gson = gson
                )
            ) ?: UnsupportedComponent(id, type)
        } catch (e: MissingPropertyException) {
            MalformedComponent(
                id,
                "Component $id is missing required property \"${e.propertyName}\""
            )
        } catch (e: Exception) {
            UnparseableComponent(id, e)
        }
    }

    /**
     * Returns Tracking.EMPTY for absent or null tracking and for a missing or blank namePrefix;
     * "no_id" only appears in the warning.
     */
    private fun JsonObject.parseTracking(): Tracking {
        val jsonTracking = optional("tracking")
        val id: String = optional("id")?.asString ?: "no_id"

        if (jsonTracking == null || jsonTracking.isJsonNull) {
            return Tracking.EMPTY
        }

        val namePrefix = jsonTracking.asJsonObject.optional("namePrefix")?.asString

        if (namePrefix.isNullOrBlank()) {
            logw("Component's $id tracking info has \"namePrefix\" missing or empty")
            return Tracking.EMPTY
        }

        // Missing properties give an empty map, so a tracking object with only a namePrefix is
        // still valid.
        val properties = jsonTracking.asJsonObject.optional("properties")?.asJsonObject
            ?.toMap()
            ?: emptyMap()

        return Tracking(namePrefix, properties)
    }

    private fun buildComponentMetadata(
        componentJson: JsonObject
    ) = SDUiComponentMetadata(
        required = componentJson.optional("required")?.asBoolean ?: false,
        tracking = componentJson.parseTracking()
    )

    /**
     * Only name is required; null properties become an empty map rather than making the tracking
     * empty.
     */
    private fun ExperienceResponse.resolveScreenTracking(): ScreenTracking {

        val trackingData = screenTracking

        if (trackingData == null) {
            logw(
                "Experience $id has no screenTracking object"
            )

            return ScreenTracking.EMPTY
        }

        val name = trackingData.name

        if (name.isNullOrBlank()) {
            logw(
                "Experience $id has screenTracking object with missing or blank \"name\" property"
            )

            return ScreenTracking.EMPTY
        }

        return ScreenTracking(
            name = name,
            properties = trackingData.properties ?: emptyMap()
        )
    }

    private fun ExperienceResponse.toExperienceInfo(): ExperienceInfo2 {
        return when (this) {
            is SliceExperienceResponse ->
                ExperienceInfo2(
                    rootId = root,
                    components = components,
                    actions = actions
                )

            is ScreenExperienceResponse ->
                ExperienceInfo2(
                    rootId = root,
                    components = components,
                    actions = actions
                )

            else ->
                error("Unknown experience. Type: ${this.javaClass.name}")
        }
    }

    /**
     * Round-trips through a JSON string with a Map<String, Any> type, so Gson picks value types
     * itself; for example {"count":3} yields 3.0 as a Double.
     */
    private fun JsonObject.toMap(): Map<String, Any> {
        val jsonString = this.toString()
        val typeToken = object : TypeToken<Map<String, Any>>() {}.type
        return gson.fromJson(jsonString, typeToken)
    }

    /**
     * Holds the root id and raw lists common to both response types so the parsing steps never
     * branch on response type.
     */
    private data class ExperienceInfo2(
        val rootId: String,
        val components: List<JsonObject>,
        val actions: List<JsonObject>
    ) {
        override fun toString(): String =
            "ExperienceInfo(rootId=$rootId, components=$components, actions=$actions)"
    }
}
