/*
 * Loads a server-driven UI experience over the network and exposes it as a flow of states that
 * screens can collect. `refresh` starts one shared async job. That job fetches responses, parses
 * each one and publishes it as `Loading`, then publishes the final one as `Loaded`. `clear`
 * cancels any running refresh and resets the state to `Initialized`. Per-component tags live in a
 * separate flow, and `experience()` combines them with the load state, applying the tags and
 * assembling a hierarchy on every emission. `jobMutex` guards both job references and serializes
 * tag edits, and `refresh` first waits for any running clear.
 */
package me.greenlight.sdui.data.source.remote

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import me.greenlight.sdui.data.SDUiExperience
import me.greenlight.sdui.data.assemble.HierarchyAssembler
import me.greenlight.sdui.data.parse.ExperienceParser
import me.greenlight.sdui.data.parse.ParsedExperience
import me.greenlight.sdui.data.source.SDUiDataSource
import me.greenlight.sdui.data.source.remote.integration.SDUiIntegrationResolver
import me.greenlight.sdui.data.source.remote.response.ExperienceResponse
import me.greenlight.sdui.log.logd
import me.greenlight.sdui.log.loge
import me.greenlight.sdui.log.logi
import java.io.IOException
import java.util.UUID

internal class RemoteSDUiDataSource(
    private val experienceKey: String,
    private val api: SDUiApi,
    private val experienceParser: ExperienceParser,
    private val hierarchyAssembler: HierarchyAssembler,
    private val integrationResolver: SDUiIntegrationResolver,
    private val additionalQueryParams: Map<String, String>,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : SDUiDataSource {

    /**
     * The `SupervisorJob` keeps one failed refresh from cancelling the scope, so later refreshes,
     * clears and tag updates still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    /**
     * Guards reads and writes of `refreshJob` and `clearJob`, and serializes the read-modify-write
     * of `componentTags` so concurrent tag edits are not lost.
     */
    private val jobMutex = Mutex()
    /**
     * Keeps the last started job even after it finishes, which is why callers check `isActive`
     * before joining it.
     */
    private var refreshJob: Deferred<Unit>? = null
    private var clearJob: Deferred<Unit>? = null

    /**
     * Maps component id to a map of tag key to value. It is kept apart from `state`, so changing a
     * tag re-emits the experience without a new fetch.
     */
    private val componentTags: MutableStateFlow<Map<String, Map<String, Any>>> =
        MutableStateFlow(HashMap())
    private val state: MutableStateFlow<InternalState> = MutableStateFlow(InternalState.Initialized)

    /**
     * `combine` reruns the mapping whenever either the state or the tags change, each time
     * applying the current tags and assembling a fresh hierarchy. `distinctUntilChanged` drops a
     * state equal to the one just emitted.
     */
    override fun experience(): Flow<SDUiDataSource.State> =
        combine(state, componentTags) { internalState, tags ->
            try {
            when(internalState) {
                is InternalState.Error -> {
                    SDUiDataSource.State.Error(
                        currentExperience = internalState.currentExperience?.applyTags(tags)?.assemble(internalState.sessionId),
                        reason = internalState.reason
                    )
                }
                InternalState.Initialized -> SDUiDataSource.State.Initialized
                is InternalState.Loaded -> {
                    SDUiDataSource.State.Loaded(
                        internalState.experience.applyTags(tags).assemble(internalState.sessionId)
                    )
                }
                is InternalState.Loading -> {
                    SDUiDataSource.State.Loading(
                        internalState.currentExperience?.applyTags(tags)?.assemble(internalState.sessionId)
                    )
                }
            }
            } catch (e: Exception) {
                // A failure while tagging or assembling becomes an error state without an
                // experience, and the flow keeps running for later changes.
                SDUiDataSource.State.Error(
                    currentExperience = null,
                    reason = e
                )
            }
        }
            .catch {
                // Handles exceptions thrown upstream of the mapping; after this emission the flow
                // completes.
                emit(
                    SDUiDataSource.State.Error(
                        currentExperience = null,
                        reason = it
                    )
                )
            }
            .distinctUntilChanged()

    /**
     * Fire-and-forget: it returns before the update is applied. For example, with `{"a": {"k":
     * 1}}`, `tag("a", "j", 2)` gives `{"a": {"k": 1, "j": 2}}`, and reusing key `"k"` would
     * replace its value.
     */
    override fun tag(componentId: String, key: String, tag: Any) {
        scope.launch {
            jobMutex.withLock {
                val allTags = componentTags.value
                // This local shadows the field, hence the qualified `this@` reference on the next
                // line.
                val componentTags = (allTags[componentId] ?: HashMap()) + (key to tag)
                this@RemoteSDUiDataSource.componentTags.update { allTags + (componentId to componentTags) }
            }
        }
    }

    /**
     * Does nothing for an unknown component. Removing the last key leaves an empty map, which
     * `applyTags` treats the same as no entry.
     */
    override fun clearTag(componentId: String, key: String) {
        scope.launch {
            jobMutex.withLock {
                val allTags = this@RemoteSDUiDataSource.componentTags.value
                val componentTags = allTags[componentId]
                if (componentTags != null) {
                    val remainingTags = componentTags - key
                    this@RemoteSDUiDataSource.componentTags.update { allTags + (componentId to remainingTags) }
                }
            }
        }
    }

    /**
     * Concurrent callers share one job, and `await` rethrows that job's failure to each of them.
     * The check is repeated under the mutex by `takeIf`, so two callers racing past the first
     * check still end up sharing a single job.
     */
    override suspend fun refresh() {
        currentClearJob()?.await()

        val currentRefreshJob = currentRefreshJob()
        if (currentRefreshJob != null && currentRefreshJob.isActive) {
            logd("Already refreshing the experience. Await completion...")
            currentRefreshJob.await()
            return
        } else {
            logd("Starting experience data load")
            val job = jobMutex.withLock {
                refreshJob?.takeIf { it.isActive } ?: scope.async {
                    // `sessionId` belongs to the new load, while `usedSessionId` keeps the
                    // previous id for the first `Loading` and any `Error`. For example,
                    // `Loaded("s1")` becomes `Loading("s1", old)`, then `Loading(new, partial)`,
                    // then `Loaded(new)`.
                    val sessionId = generateSessionId()
                    val usedSessionId = currentSessionId() ?: sessionId
                    val currentExperience = currentExperience()

                    try {
                        state.update { InternalState.Loading(usedSessionId, currentExperience) }

                        // The integration resolver may yield several responses, and each is
                        // published as `Loading`. `last()` throws if none arrive, which the catch
                        // below turns into an error state.
                        val experience = fetch()
                            .map { parse(it) }
                            .onEach { experience -> state.update { InternalState.Loading(sessionId, experience) } }
                            .last()

                        state.update { InternalState.Loaded(sessionId, experience) }

                        logi("Experience loaded successfully")
                    } catch (exception: Exception) {
                        loge("Error loading experience. Reason: ${exception.message}")

                        state.update { InternalState.Error(usedSessionId, currentExperience, exception) }

                        throw exception
                    }
                }.also { refreshJob = it }
            }
            job.await()
            return
        }
    }

    /**
     * Mirrors `refresh`: concurrent callers await one shared clear job.
     */
    override suspend fun clear() {
        val currentClearJob = currentClearJob()
        if (currentClearJob != null && currentClearJob.isActive) {
            logd("Already clearing the data source. Await completion...")
            currentClearJob.await()
            return
        } else {
            val job = jobMutex.withLock {
                clearJob?.takeIf { it.isActive } ?: scope.async {
                    logd("Clearing the SDUi data source...")
                    // Waits until the cancelled refresh has fully finished, so its final state
                    // write cannot land after `Initialized`. Callers awaiting that refresh receive
                    // a cancellation.
                    currentRefreshJob()?.apply {
                        logd("Cancelling current refresh job...")
                        cancelAndJoin()
                        logd("Cancelled current refresh job")
                    }

                    state.update {
                        InternalState.Initialized
                    }

                    logi("SDUi data source was cleared")
                }.also { clearJob = it }
            }
            job.await()
        }
    }

    /**
     * Reads the job under the mutex so that it sees the latest assignment made inside `withLock`.
     */
    private suspend fun currentClearJob(): Deferred<Unit>? = jobMutex.withLock { clearJob }

    private suspend fun currentRefreshJob(): Deferred<Unit>? = jobMutex.withLock { refreshJob }

    /**
     * Supplies the experience to keep showing while a new load runs or after it fails.
     */
    private fun currentExperience(): ParsedExperience? =
        when(val currentState = state.value) {
            is InternalState.Loading -> currentState.currentExperience
            is InternalState.Error -> currentState.currentExperience
            is InternalState.Loaded -> currentState.experience
            InternalState.Initialized -> null
        }

    private fun currentSessionId(): String? =
        when(val currentState = state.value) {
            is InternalState.Loading -> currentState.sessionId
            is InternalState.Error -> currentState.sessionId
            is InternalState.Loaded -> currentState.sessionId
            InternalState.Initialized -> null
        }

    /**
     * This is a cold flow, so the network call runs only when collected. A key containing `/` is
     * requested as a URL, and any other key by name. `typesList` is null when the parser lists no
     * types. A non-success response throws an `IOException` carrying the error body text.
     */
    private fun fetch(): Flow<ExperienceResponse> = flow {
        logd("Fetching $experienceKey experience")
        val typesList = experienceParser.supportedTypes.takeUnless { it.isEmpty() }?.joinToString(",")
        val response = if(!experienceKey.contains('/')) {
            api.experience(
                key = experienceKey,
                types = typesList,
                parameters = additionalQueryParams
            )
        } else {
            api.fromUrl(
                url = experienceKey,
                types = typesList,
                parameters = additionalQueryParams
            )
        }

        logd("$experienceKey fetch finished: code: ${response.code()}")

        if (response.isSuccessful) {
            val body = response.body() ?: throw IOException("Couldn't load experience. Body is null")
            emitAll(integrationResolver.resolve(body))
        } else {
            val errorBody = response.errorBody()?.string() ?: "No error body"
            throw IOException(errorBody)
        }
    }

    private fun generateSessionId(): String = UUID.randomUUID().toString()

    // Sets each component's tags from the given map, clearing them where none are stored
    private fun ParsedExperience.applyTags(tags: Map<String, Map<String, Any>>): ParsedExperience {
        for ((componentId, component) in components) {
            component.tags = tags[componentId] ?: emptyMap()
        }
        // Components are mutated in place and the same instance is returned, so the parsed
        // experience stored in `state` carries whatever tags were applied last.
        return this
    }

    /**
     * Rebuilds the hierarchy on every call and passes actions and screen tracking through
     * unchanged.
     */
    private fun ParsedExperience.assemble(sessionId: String): SDUiExperience =
        hierarchyAssembler.assemble(this).let {
            SDUiExperience(sessionId, it, this.actions, this.screenTracking)
        }

    private fun parse(response: ExperienceResponse): ParsedExperience =
        experienceParser.parse(response)

    /**
     * In `Loading` and `Error`, `sessionId` may still be the previous load's id until new data
     * arrives.
     */
    sealed class InternalState {
        object Initialized : InternalState()
        data class Loading(val sessionId: String, val currentExperience: ParsedExperience?) : InternalState()
        data class Loaded(val sessionId: String, val experience: ParsedExperience) : InternalState()
        data class Error(val sessionId: String, val currentExperience: ParsedExperience?, val reason: Throwable) : InternalState()
    }

}
