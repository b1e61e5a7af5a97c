package me.greenlight.sdui.data.parse

import java.io.Serializable

/**
 * Optional provider of component parsers
 */
fun interface ComponentParsersProvider : Serializable {

    /**
     * Provides a map of component type names to component parsers
     */
    fun provide(): Map<String, ComponentParser>

    /**
     * Contributes no parsers, so merging a registry built from it leaves the other registry
     * unchanged.
     */
    object Empty : ComponentParsersProvider {

        override fun provide(): Map<String, ComponentParser> = emptyMap()
    }
}
