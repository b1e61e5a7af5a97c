/*
 * Resolves server-driven integrations inside an experience response and returns a flow that emits
 * it twice: first with components taken from the previous resolution or marked excluded, then with
 * freshly fetched data merged in. Components are matched to integrations by typename and keyed by
 * id. All fetches run concurrently, each under the same timeout. A mutex-guarded cache keyed by
 * component id is shared by every call on one instance and is replaced after each resolution. If
 * no component matches an integration, the response is emitted once, unchanged.
 */
package me.greenlight.sdui.data.source.remote.integration

import com.google.gson.JsonObject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout
import me.greenlight.sdui.data.parse.id
import me.greenlight.sdui.data.parse.idOrNull
import me.greenlight.sdui.data.parse.typenameOrNull
import me.greenlight.sdui.data.source.remote.response.ExperienceResponse
import me.greenlight.sdui.data.source.remote.response.ScreenExperienceResponse
import me.greenlight.sdui.data.source.remote.response.SliceExperienceResponse
import me.greenlight.sdui.log.logd
import me.greenlight.sdui.log.logw
import kotlin.time.Duration

internal class SDUiIntegrationResolver(
    private val integrations: Map<String, SDUiIntegration>,
    private val resolutionTimeout: Duration,
) {
    /**
     * A null value means the fetch returned null, and the first emission then excludes that
     * component just as if nothing were cached.
     */
    private val integrationCache = HashMap<String, JsonObject?>()
    private val integrationCacheMutex = Mutex()

    /**
     * Works on a deep copy, so the component in the incoming response keeps its own typename.
     */
    private fun JsonObject.excluded(): JsonObject {
        return deepCopy().apply { addProperty("__typename", "__exclude") }
    }

    private fun JsonObject.findIntegration(): SDUiIntegration? =
        typenameOrNull()?.let { integrations[it] }

    /**
     * Writes the fetched keys into the receiver itself and overwrites keys that are already there,
     * so the component object from the response is changed in place.
     */
    private fun JsonObject.hydrateWith(resolvedData: JsonObject): JsonObject = apply {
        resolvedData.keySet().forEach { key -> add(key, resolvedData[key]) }
    }

    private suspend fun resolveComponentIntegration(
        componentId: String,
        integration: SDUiIntegration,
        experienceResponse: ExperienceResponse,
    ): Pair<String, JsonObject?>? {
        logd("Resolving integration for \"$componentId\"")

        return try {
            val resolvedResponse = withTimeout(resolutionTimeout) {
                integration.fetch()
            }
            logd("Integration for \"$componentId\" resolved")

            if (resolvedResponse == null) {
                componentId to null
            } else {
                // Picks the first component with this id; if ids repeat, later duplicates are not
                // hydrated here.
                val matchingComponent = experienceResponse.components.first { it.idOrNull() == componentId }

                componentId to resolvedResponse.run {
                    matchingComponent.hydrateWith(this)
                }
            }
        } catch (t: Throwable) {
            logw("Integration load for \"$componentId\" failed. Reason: ${t.message}")
            null
        }
    }

    private suspend fun resolveComponentIntegrations(
        experienceResponse: ExperienceResponse,
        integrations: Map<String, SDUiIntegration>,
    ): Map<String, JsonObject?> {
        return coroutineScope {
            integrations
                .map { (componentId, integration) ->
                    async {
                        resolveComponentIntegration(
                            componentId = componentId,
                            integration = integration,
                            experienceResponse = experienceResponse,
                        )
                    }
                }.awaitAll()
                .filterNotNull()
                .toMap()
        }
    }

    private fun ExperienceResponse.withComponents(
        components: List<JsonObject>,
    ): ExperienceResponse = when (this) {
        is SliceExperienceResponse -> copy(components = components)
        is ScreenExperienceResponse -> copy(components = components)
        else -> error("Unknown experience type: ${this::class.java.simpleName}")
    }

    private fun withResolvedIntegrations(
        experienceResponse: ExperienceResponse,
    ): Flow<ExperienceResponse> {
        // Example: components a (typename T) and b (no integration), with integrations {T to x},
        // give {a to x}. An empty map becomes null.
        val integrations = experienceResponse.components
            .map { it.idOrNull() to it.findIntegration() }
            .filter { (componentId, integration) -> componentId != null && integration != null }
            .associate { (componentId, integration) -> componentId!! to integration!! }
            .takeIf { it.isNotEmpty() }

        return when (integrations) {
            null -> {
                logd("No SDUi integrations found for \"${experienceResponse.id}\" experience")
                flowOf(experienceResponse)
            }
            else -> flow {
                // Copies the cache under the lock so the first emission reads a fixed snapshot
                // while another collection may be rewriting it.
                val cachedIntegrations = integrationCacheMutex.withLock {
                    HashMap(integrationCache)
                }
                // First emission: cached data where available, unresolved integrations are excluded
                val cachedExperienceResponse = experienceResponse.withComponents(
                    components = experienceResponse.components.map { component ->
                        val componentId = component.idOrNull()
                        // The component has an id but its typename maps to no integration, so it
                        // passes through unchanged.
                        if (componentId == null || integrations[componentId] == null) {
                            component
                        } else {
                            cachedIntegrations[componentId].let { cachedIntegration ->
                                if (cachedIntegration != null) {
                                    logd("Found cached integration for $componentId")
                                    cachedIntegration
                                } else {
                                    component.excluded()
                                }

                            }
                        }
                    }
                )

                emit(cachedExperienceResponse)

                logd("Found ${integrations.size} SDUi integrations")

                logd("Integrations:")
                integrations.keys.forEach { logd("\t$it") }

                val resolvedIntegrations = resolveComponentIntegrations(
                    experienceResponse = experienceResponse,
                    integrations = integrations,
                )

                integrationCacheMutex.withLock {
                    // Clearing before putAll drops entries for components that are absent from
                    // this response or whose fetch failed.
                    integrationCache.clear()
                    integrationCache.putAll(resolvedIntegrations)
                }

                emit(
                    experienceResponse.withComponents(
                        components = experienceResponse.components.map { component ->
                            component.idOrNull()?.let { resolvedIntegrations[it] } ?: component
                        }
                    )
                )
            }
        }
    }

    /**
     * The returned flow is cold: each collection runs the fetches again and rewrites the cache.
     */
    fun resolve(response: ExperienceResponse): Flow<ExperienceResponse> {
        return withResolvedIntegrations(response)
    }
}
