@file:JvmName("ActionParserRegistryKt")

package me.greenlight.sdui.data.parse

/**
 * Allows to create a [ActionParserRegistry] instance using a [Map]
 */
fun Map<String, ActionParser>.toRegistry(): ActionParserRegistry {

    val registry = ActionParserRegistry()

    // Map keys are unique, so the duplicate check in register never fails here.
    forEach { (actionType, actionParser) ->
        registry.register(
            actionType = actionType,
            parser = actionParser
        )
    }

    return registry
}
