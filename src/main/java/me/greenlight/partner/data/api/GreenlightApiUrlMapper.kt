/*
 * Resolves the base URLs of the two backends from the SDK environment given at construction; both
 * maps list the same four environments, and LocalHost uses its own host for both.
 */
package me.greenlight.partner.data.api

import javax.inject.Inject
import me.greenlight.partner.GreenlightSDKEnvironment
import me.greenlight.partner.GreenlightSDKEnvironment.Development
import me.greenlight.partner.GreenlightSDKEnvironment.LocalHost
import me.greenlight.partner.GreenlightSDKEnvironment.Production
import me.greenlight.partner.GreenlightSDKEnvironment.Staging

public class GreenlightApiUrlMapper @Inject constructor(
    private val currentSDKEnvironment: GreenlightSDKEnvironment
) {

    private val techIoUrlMappings: Map<GreenlightSDKEnvironment, String> = mapOf(
        LocalHost to LocalHost.host,
        Development to DEVELOPMENT_TECH_IO_URL,
        Staging to STAGING_TECH_IO_URL,
        Production to PRODUCTION_TECH_IO_URL,
    )

    private val legacyUrlMappings: Map<GreenlightSDKEnvironment, String> = mapOf(
        LocalHost to LocalHost.host,
        Development to DEVELOPMENT_LEGACY_URL,
        Staging to STAGING_LEGACY_URL,
        Production to PRODUCTION_LEGACY_URL,
    )

    public val legacyGlBaseUrl: String
        get() {
            // getValue throws NoSuchElementException for an environment with no entry; the lookup
            // is redone on each read, but the environment is a fixed val.
            return legacyUrlMappings.getValue(currentSDKEnvironment)
        }

    public val techIoBaseUrl: String
        get() {
            return techIoUrlMappings.getValue(currentSDKEnvironment)
        }

    public companion object {
        /**
         * Each ends in a slash, so relative paths such as learn/graphql can be appended directly.
         */
        public const val DEVELOPMENT_TECH_IO_URL: String = "https://dev.techio.example/"
        public const val STAGING_TECH_IO_URL: String = "https://stage.techio.example/"
        public const val PRODUCTION_TECH_IO_URL: String = "https://prod.techio.example/"

        /**
         * This development legacy URL uses the tech IO development host under api/v1/, while the
         * staging and production legacy URLs use separate hosts.
         */
        public const val DEVELOPMENT_LEGACY_URL: String = "https://dev.techio.example/api/v1/"
        public const val STAGING_LEGACY_URL: String = "https://stage.legacy.example/api/v1/"
        public const val PRODUCTION_LEGACY_URL: String = "https://app2.legacy.example/api/v1/"
    }
}
