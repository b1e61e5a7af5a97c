/*
 * Supplies the default data source factory: every create call builds a new RemoteSDUiDataSource.
 * It copies api, parser, assembler, query parameters and dispatcher from the given configuration
 * and takes the experience key from experienceInfo.
 */
package me.greenlight.sdui.config

import kotlin.time.Duration.Companion.seconds
import me.greenlight.sdui.data.source.ExperienceInfo
import me.greenlight.sdui.data.source.SDUiDataSource
import me.greenlight.sdui.data.source.remote.RemoteSDUiDataSource
import me.greenlight.sdui.data.source.remote.integration.SDUiIntegrationResolver
import me.greenlight.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport(
    reason = "Doesn't have much logic except for propagating values"
)
internal class NoScopeSDUiDataSourceFactory : SDUiDataSource.Factory {
    /**
     * The integration resolver is built here from the configured integrations with a fixed
     * 5-second resolution timeout that the configuration cannot change.
     */
    override fun create(
        experienceInfo: ExperienceInfo,
        configuration: SDUiDataSource.Factory.Configuration
    ): SDUiDataSource = RemoteSDUiDataSource(
        experienceInfo.key,
        api = configuration.api,
        experienceParser = configuration.experienceParser,
        hierarchyAssembler = configuration.hierarchyAssembler,
        integrationResolver = SDUiIntegrationResolver(
            integrations = configuration.integrations,
            resolutionTimeout = 5.seconds,
        ),
        additionalQueryParams = configuration.additionalQueryParameters,
        dispatcher = configuration.dispatcher
    )
}
