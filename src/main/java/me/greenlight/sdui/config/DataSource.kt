/*
 * Builds the data source configuration for one caller by reading api, registries, interceptor,
 * post-processor, integrations and dispatcher from SDUi.config at call time and combining them
 * with the caller's own parsers and query parameters.
 */
package me.greenlight.sdui.config

import me.greenlight.sdui.SDUi
import me.greenlight.sdui.data.assemble.ProcessingHierarchyAssembler
import me.greenlight.sdui.data.parse.ActionParser
import me.greenlight.sdui.data.parse.ComponentParser
import me.greenlight.sdui.data.parse.DefaultExperienceParser
import me.greenlight.sdui.data.parse.toRegistry
import me.greenlight.sdui.data.source.SDUiDataSource

/**
 * Per-call component and action parsers are converted to registries and added to the global ones
 * from SDUi.config, while additionalQueryParameters is passed through unchanged.
 */
internal fun createSDUiDataSourceConfiguration(
    componentParsers: Map<String, ComponentParser>,
    actionParsers: Map<String, ActionParser>,
    additionalQueryParameters: Map<String, String>,
) = SDUiDataSource.Factory.Configuration(
    api = SDUi.config.api,
    experienceParser = DefaultExperienceParser(
        componentParserRegistry = SDUi.config.componentParserRegistry + componentParsers.toRegistry(),
        actionParserRegistry = SDUi.config.actionParserRegistry + actionParsers.toRegistry()
    ),
    hierarchyAssembler = ProcessingHierarchyAssembler(
        experienceInterceptor = SDUi.config.experienceInterceptor,
        experiencePostProcessor = SDUi.config.experiencePostProcessor
    ),
    integrations = SDUi.config.integrations,
    additionalQueryParameters = additionalQueryParameters,
    dispatcher = SDUi.config.dispatcher,
)
