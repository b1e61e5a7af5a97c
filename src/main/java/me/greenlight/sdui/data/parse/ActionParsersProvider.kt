package me.greenlight.sdui.data.parse

import java.io.Serializable

/**
 * Optional provider of action parsers
 */
fun interface ActionParsersProvider : Serializable {

    /**
     * Provides a map of action type names to action parsers
     */
    fun provide(): Map<String, ActionParser>

    /**
     * Contributes no parsers, so merging its registry into another changes nothing.
     */
    object Empty : ActionParsersProvider {

        override fun provide(): Map<String, ActionParser> = emptyMap()
    }
}
