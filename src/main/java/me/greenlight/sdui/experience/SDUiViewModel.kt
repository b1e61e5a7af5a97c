package me.greenlight.sdui.experience

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import me.greenlight.sdui.R
import me.greenlight.sdui.SDUi
import me.greenlight.sdui.action.internal.ShowToast
import me.greenlight.sdui.config.createSDUiDataSourceConfiguration
import me.greenlight.sdui.data.parse.ActionParsersProvider
import me.greenlight.sdui.data.parse.ComponentParsersProvider
import me.greenlight.sdui.data.source.ExperienceInfo
import me.greenlight.sdui.data.source.SDUiDataSource
import me.greenlight.ui.event.ShowMessage
import me.greenlight.ui.event.UiEvent
import me.greenlight.ui.event.UiEventQueue

/**
 * ViewModel built on [SDUiDataSource] to retrieve data and [UiEventQueue] to handle [UiEvent]s.
 *
 * @property dispatcher [CoroutineDispatcher] used to collect state and to refresh data. See [refreshSync].
 */
public class SDUiViewModel(
    private val dataSource: SDUiDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : ViewModel() {
    /**
     * These constants also serve as the SavedStateHandle keys that createViewModel reads.
     */
    public companion object {
        public const val ARG_EXPERIENCE_KEY: String = "me.greenlight.sdui.arg_experience_key"
        public const val ARG_EXPERIENCE_TAG: String = "me.greenlight.sdui.arg_experience_tag"
        public const val ARG_COMPONENT_PARSERS: String = "me.greenlight.sdui.arg_component_parsers"
        public const val ARG_ACTION_PARSERS: String = "me.greenlight.sdui.arg_action_parsers"
        public const val ARG_ADDITIONAL_QUERY_PARAMS: String =
            "me.greenlight.sdui.arg_additional_query_params"

        internal val FactoryForFragment: ViewModelProvider.Factory =
            viewModelFactory {
                initializer {
                    // This factory writes no arguments. It relies on the keys already being in the
                    // handle's default arguments, and it always uses Dispatchers.Default.
                    createViewModel(createSavedStateHandle(), Dispatchers.Default)
                }
            }

        private fun createViewModel(
            savedStateHandle: SavedStateHandle,
            dispatcher: CoroutineDispatcher
        ): SDUiViewModel {
            // The experience key is the only required argument. Without it, creating the view
            // model fails with IllegalStateException.
            val experienceKey = savedStateHandle.get<String>(ARG_EXPERIENCE_KEY) ?: error(
                "Experience key for SDUi was not passed"
            )
            // The tag may be null. Missing parsers and query parameters fall back to empty values.
            val experienceTag = savedStateHandle.get<String>(ARG_EXPERIENCE_TAG)
            val componentParsersProvider =
                savedStateHandle.get<ComponentParsersProvider>(ARG_COMPONENT_PARSERS)
                    ?: ComponentParsersProvider.Empty
            val actionParsersProvider =
                savedStateHandle.get<ActionParsersProvider>(ARG_ACTION_PARSERS)
                    ?: ActionParsersProvider.Empty
            val additionalQueryParameters: Map<String, String> =
                savedStateHandle.get<HashMap<String, String>>(ARG_ADDITIONAL_QUERY_PARAMS) ?: mapOf()
            return SDUiViewModel(
                dataSource = SDUi.config.dataSourceFactory.create(
                    experienceInfo = ExperienceInfo(experienceKey, experienceTag),
                    configuration = createSDUiDataSourceConfiguration(
                        componentParsers = componentParsersProvider.provide(),
                        actionParsers = actionParsersProvider.provide(),
                        additionalQueryParameters = additionalQueryParameters,
                    )
                ),
                dispatcher = dispatcher
            )
        }

        /**
         * Factory used to instantiate a [SDUiViewModel].
         *
         * @param experienceKey The key of the backing experience;
         * @param experienceTag The tag of the backing experience;
         * @param componentParsersProvider Provider for parsers of component of the SDUi System;
         * @param actionParsersProvider Provider for parsers of action of the SDUi System;
         * @param additionalQueryParameters Set of additional query parameters;
         * @param dispatcher Coroutine dispatcher for refresh operations. See [refreshSync].
         */
        public fun factory(
            experienceKey: String,
            experienceTag: String? = null,
            componentParsersProvider: ComponentParsersProvider = ComponentParsersProvider.Empty,
            actionParsersProvider: ActionParsersProvider = ActionParsersProvider.Empty,
            additionalQueryParameters: Map<String, String> = HashMap(),
            dispatcher: CoroutineDispatcher = Dispatchers.Default
        ): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                // Both factories write their arguments into the SavedStateHandle and build through
                // createViewModel, so they share the same defaults. SavedStateHandle rejects
                // values of types it cannot save, so the parser providers must be of such a type.
                val savedStateHandle = createSavedStateHandle()
                savedStateHandle[ARG_EXPERIENCE_KEY] = experienceKey
                savedStateHandle[ARG_EXPERIENCE_TAG] = experienceTag
                savedStateHandle[ARG_COMPONENT_PARSERS] = componentParsersProvider
                savedStateHandle[ARG_ACTION_PARSERS] = actionParsersProvider
                // The map is stored as a HashMap copy because createViewModel reads this entry
                // back as HashMap<String, String>.
                savedStateHandle[ARG_ADDITIONAL_QUERY_PARAMS] = HashMap(additionalQueryParameters)
                createViewModel(savedStateHandle, dispatcher)
            }
        }
    }

    /**
     * Events reach consumers only through internalState, where every emitted state carries the
     * latest event.
     */
    private val uiEventQueue = UiEventQueue()

    /**
     * Combination between the state of the data source and the [uiEventQueue].
     * This allow handling of events if necessary.
     */
    internal val internalState: StateFlow<SDUiExperienceStateInternal> = combine(
        dataSource.experience(),
        uiEventQueue.event
    ) { dataState, event ->
        when (dataState) {
            // If a [SDUiDataSource] does not provide information regarding its state is set
            // to be initialized.
            SDUiDataSource.State.Initialized -> SDUiExperienceStateInternal.Initialized

            // If there is an actual loaded experience cached data it takes precedence.
            is SDUiDataSource.State.Loading -> dataState.currentExperience?.let { experience ->
                SDUiExperienceStateInternal.Loaded(experience, event)
            } ?: SDUiExperienceStateInternal.Loading(event)

            // If there is an actual loaded experience cached data it takes precedence.
            is SDUiDataSource.State.Error -> dataState.currentExperience?.let { experience ->
                SDUiExperienceStateInternal.Loaded(experience, event)
            } ?: SDUiExperienceStateInternal.Error(dataState.reason, event)

            is SDUiDataSource.State.Loaded ->
                SDUiExperienceStateInternal.Loaded(dataState.experience, event)
        }
    }.stateIn(
        scope = viewModelScope + dispatcher,
        started = SharingStarted.WhileSubscribed(),
        initialValue = SDUiExperienceStateInternal.Initialized
    )

    /**
     * This the actual state of data for the SDUi experience.
     */
    public val state: StateFlow<SDUiExperienceState> =
        dataSource.experience().map { dataState ->
            when (dataState) {
                // Unlike internalState, a cached experience does not turn Loading or Error into
                // Loaded here. It is only reported through hasCachedExperience, and UI events are
                // not part of this state.
                SDUiDataSource.State.Initialized ->
                    SDUiExperienceState.Initialized

                is SDUiDataSource.State.Error ->
                    SDUiExperienceState.Error(hasCachedExperience = dataState.currentExperience != null)

                is SDUiDataSource.State.Loading ->
                    SDUiExperienceState.Loading(hasCachedExperience = dataState.currentExperience != null)

                is SDUiDataSource.State.Loaded ->
                    SDUiExperienceState.Loaded
            }
        }.stateIn(
            scope = viewModelScope + dispatcher,
            started = SharingStarted.WhileSubscribed(),
            initialValue = SDUiExperienceState.Initialized
        )

    /**
     * Refresh the experience by reloading it partially or fully.
     */
    private suspend fun doRefresh() {
        // A cancelled refresh must rethrow, not fall into the generic catch below. Otherwise the
        // coroutine would keep going as if it had failed, and it would post an error message for a
        // refresh that was only cancelled.
        try {
            dataSource.refresh()
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            // Any other refresh failure is shown to the user as a generic error message, and the
            // exception itself is dropped. For that reason doRefresh never throws anything except
            // cancellation.
            emitUiEvent(
                ShowMessage.Error(R.string.experience_refresh_error_generic_message)
            )
        }
    }

    /**
     * Emits an [UiEvent] to the [uiEventQueue].
     */
    internal suspend fun emitUiEvent(event: UiEvent) = uiEventQueue.emitEvent(event = event)

    /**
     * Clears the [UiEvent] with the given [id] from the queue.
     */
    public fun clearEvent(id: Long) {
        // The event is cleared on dispatcher, the same dispatcher that collects internalState.
        viewModelScope.launch(dispatcher) {
            uiEventQueue.clearEvent(id = id)
        }
    }

    /**
     * Clears the provided [tag] in the data source.
     *
     * @param componentId The id of the component that caused this.
     * @param tag The tag to clear.
     */
    public fun clearTag(componentId: String, tag: String) {
        // This runs on viewModelScope's own dispatcher, not on dispatcher.
        viewModelScope.launch {
            dataSource.clearTag(componentId = componentId, key = tag)
        }
    }

    /**
     * Refresh the experience by reloading it partially or fully.
     */
    public fun refresh() {
        // This does not wait for the refresh, and failures only show up as an error message event.
        // Use refreshSync to suspend until the refresh completes.
        viewModelScope.launch(dispatcher) { doRefresh() }
    }

    /**
     * Refresh the experience by reloading it partially or fully, suspending until the refresh
     * job completes, and returns a [Result].
     * If `Result.isFailure == true` and `Result.exceptionOrNull() is CancellationException`,
     * this means the operation was cancelled before / while executing it.
     */
    public suspend fun refreshSync(): Result<Unit> = runCatching {
        // doRefresh turns refresh errors into an event, so this Result only fails when join
        // throws, for example when the caller's coroutine is cancelled. The refresh job belongs to
        // viewModelScope, not to the caller, so cancelling the caller does not stop it.
        viewModelScope.launch(dispatcher) { doRefresh() }.join()
    }

    /**
     * Emits an [UiEvent] relative to an [ShowToast] [UiAction].
     */
    public fun showToast(action: ShowToast) {
        viewModelScope.launch {
            when (action) {
                is ShowToast.Error -> emitUiEvent(
                    if (action.message != null) {
                        // A literal message takes precedence over resId. resId is used only when
                        // message is null.
                        ShowMessage.Error(action.message)
                    } else {
                        ShowMessage.Error(action.resId)
                    }
                )

                is ShowToast.Info -> emitUiEvent(
                    if (action.message != null) {
                        // As with Error, a non-null message wins over resId.
                        ShowMessage.Info(action.message)
                    } else {
                        ShowMessage.Info(action.resId)
                    }
                )

                is ShowToast.Warning -> emitUiEvent(
                    if (action.message != null) {
                        // As with Error, a non-null message wins over resId.
                        ShowMessage.Warning(action.message)
                    } else {
                        ShowMessage.Warning(action.resId)
                    }
                )
            }
        }
    }

    /**
     * Tags the component [componentId] in the data source with the given [key] and [tag].
     */
    public fun tag(componentId: String, key: String, tag: Any) {
        // This runs on viewModelScope's own dispatcher, not on dispatcher.
        viewModelScope.launch {
            dataSource.tag(componentId = componentId, key = key, tag = tag)
        }
    }
}
