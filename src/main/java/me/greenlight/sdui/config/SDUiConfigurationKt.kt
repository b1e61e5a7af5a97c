/*
 * Declares the built-in component parsers, action parsers and action handler registry that
 * SDUiConfiguration merges with caller-supplied entries. Each is a lazily built top-level value,
 * created once on first access and shared by every configuration.
 */
@file:JvmName("SDUiConfigurationKt")

package me.greenlight.sdui.config

import me.greenlight.sdui.action.ActionHandler
import me.greenlight.sdui.action.ActionHandlerRegistry
import me.greenlight.sdui.action.toActionHandlerRegistry
import me.greenlight.sdui.action.deeplinkActionParser
import me.greenlight.sdui.action.internal.reloadExperienceActionParser
import me.greenlight.sdui.component.standard.cardContainerParser
import me.greenlight.sdui.component.standard.excludeComponentParser
import me.greenlight.sdui.component.standard.horizontalDividerParser
import me.greenlight.sdui.component.standard.horizontalListParser
import me.greenlight.sdui.component.standard.verticalDividerParser
import me.greenlight.sdui.component.standard.verticalGridParser
import me.greenlight.sdui.component.standard.verticalListParser
import me.greenlight.sdui.data.model.SDUiAction
import me.greenlight.sdui.data.parse.ActionParser
import me.greenlight.sdui.data.parse.ComponentParser

internal val StandardComponentParsers: Map<String, ComponentParser> by lazy {
    // Keys here become registry keys, and a global parser passed to SDUiConfiguration under the
    // same key overrides the entry.
    mapOf<String, ComponentParser>(
        "__exclude" to excludeComponentParser,
        "list" to verticalListParser,
        "carousel" to horizontalListParser,
        "grid" to verticalGridParser,
        "card" to cardContainerParser,
        "horizontalDivider" to horizontalDividerParser,
        "verticalDivider" to verticalDividerParser,
    )
}

/**
 * Holds two built-in action parsers, which are merged with globalActionParsers in the same way.
 */
internal val StandardActionParsers: Map<String, ActionParser> by lazy {
    mapOf<String, ActionParser>(
        "deeplink" to deeplinkActionParser,
        "reloadExperience" to reloadExperienceActionParser,
    )
}

internal val StandardActionHandlerRegistry: ActionHandlerRegistry by lazy {
    // The list is empty, so every handler in the global orchestrator comes from the actionHandlers
    // passed to SDUiConfiguration.
    listOf<ActionHandler<out SDUiAction>>()
        .toActionHandlerRegistry()
}
