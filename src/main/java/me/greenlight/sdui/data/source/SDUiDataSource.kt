/*
 * Declares the contract for loading one experience as a stream of states, with calls to refresh or
 * clear it and to set or remove tags per component. A factory builds each source from an
 * ExperienceInfo and a shared configuration. That configuration holds the api, parser, assembler,
 * integrations, extra query parameters and dispatcher.
 */
package me.greenlight.sdui.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import me.greenlight.sdui.data.SDUiExperience
import me.greenlight.sdui.data.assemble.HierarchyAssembler
import me.greenlight.sdui.data.parse.ExperienceParser
import me.greenlight.sdui.data.source.remote.SDUiApi
import me.greenlight.sdui.data.source.remote.integration.SDUiIntegration

/** The experience named by [key], and the [tag] the host gave it. */
data class ExperienceInfo(val key: String, val tag: String?)

/** Loads one experience and keeps its components' tags. */
interface SDUiDataSource {

    fun experience(): Flow<State>

    /**
     * A tag is stored under the component id and key; a false value under
     * ComponentFilterInterceptor.VISIBLE_TAG makes that filter drop the component.
     */
    fun tag(componentId: String, key: String, tag: Any)

    fun clearTag(componentId: String, key: String)

    suspend fun refresh()

    suspend fun clear()

    /**
     * Loading and Error carry the experience shown before, if there is one, so a consumer can keep
     * showing it while a reload runs or after it fails.
     */
    sealed class State {
        object Initialized : State()
        data class Loading(val currentExperience: SDUiExperience?) : State()
        data class Loaded(val experience: SDUiExperience) : State()
        data class Error(val currentExperience: SDUiExperience?, val reason: Throwable) : State()
    }

    fun interface Factory {
        fun create(experienceInfo: ExperienceInfo, configuration: Configuration): SDUiDataSource

        class Configuration(
            val api: SDUiApi,
            val experienceParser: ExperienceParser,
            val hierarchyAssembler: HierarchyAssembler,
            val integrations: Map<String, SDUiIntegration>,
            val additionalQueryParameters: Map<String, String>,
            val dispatcher: CoroutineDispatcher,
        )
    }
}
