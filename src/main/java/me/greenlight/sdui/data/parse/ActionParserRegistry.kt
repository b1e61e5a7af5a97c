package me.greenlight.sdui.data.parse

/**
 * Registry to use with [DefaultExperienceParser] so it can resolve data in raw experience json
 * to actual action instances.
 */
class ActionParserRegistry {

    private val parsers = HashMap<String, ActionParser>()

    /**
     * Register parser for [actionType].
     */
    operator fun set(actionType: String, parser: ActionParser) = register(actionType, parser)

    /**
     * Get parser for [actionType] if it is registered.
     */
    operator fun get(actionType: String): ActionParser? = parser(actionType)

    fun parser(actionType: String): ActionParser? = parsers[actionType]

    fun register(actionType: String, parser: ActionParser) {
        // Registering a type a second time throws IllegalStateException, so each action type
        // always maps to exactly one parser.
        check(actionType !in parsers.keys) {
            "Parser for $actionType is already registered. Re-registering parsers is not allowed"
        }

        parsers[actionType] = parser
    }

    /**
     * On a duplicate key, the parser from other wins, so merging never throws. The result is a new
     * registry, and neither operand is changed.
     */
    operator fun plus(other: ActionParserRegistry) =
        (parsers + other.parsers).toRegistry()
}
