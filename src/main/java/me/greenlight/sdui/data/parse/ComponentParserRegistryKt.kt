@file:JvmName("ComponentParserRegistryKt")

package me.greenlight.sdui.data.parse

/**
 * Allows to create a [ComponentParserRegistry] instance using a [Map]
 */
fun Map<String, ComponentParser>.toRegistry(): ComponentParserRegistry {

    val registry = ComponentParserRegistry()

    // Map keys are unique, so the duplicate check in register never fails while building.
    forEach { (componentType, componentParser) ->
        registry.register(
            componentType = componentType,
            parser = componentParser
        )
    }

    return registry
}
