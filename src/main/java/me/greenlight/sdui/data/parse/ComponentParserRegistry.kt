package me.greenlight.sdui.data.parse

/**
 * Registry to use with [DefaultExperienceParser] so it can resolve data in raw experience json
 * to actual component instances.
 *
 * @see ComponentParser
 */
class ComponentParserRegistry {

    private val parsers = HashMap<String, ComponentParser>()

    /**
     * Returns a copy of the keys, so callers get a snapshot that later registrations don't change
     * and that cannot alter the registry.
     */
    val supportedTypes: Collection<String>
        get() = parsers.keys.toList()

    /**
     * Register parser for [componentType].
     */
    operator fun set(componentType: String, parser: ComponentParser) = register(componentType, parser)

    /**
     * Get parser for [componentType] if it is registered.
     */
    operator fun get(componentType: String): ComponentParser? = parser(componentType)

    fun parser(componentType: String): ComponentParser? = parsers[componentType]

    fun register(componentType: String, parser: ComponentParser) {
        // Registering a type a second time throws IllegalStateException, so each component type
        // always maps to exactly one parser.
        check(componentType !in parsers.keys) {
            "Parser for $componentType is already registered. Re-registering parsers is not allowed"
        }

        parsers[componentType] = parser
    }

    /**
     * On a duplicate key, the parser from other wins, so merging never throws and returns a new
     * registry.
     */
    operator fun plus(other: ComponentParserRegistry): ComponentParserRegistry =
        (this.parsers + other.parsers).toRegistry()
}
