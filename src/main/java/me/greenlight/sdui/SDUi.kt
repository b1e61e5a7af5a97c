/*
 * Holds the single process-wide SDUi configuration. init builds it once from the caller's
 * services, parsers, handlers and interceptors, and config and okHttpClient read it, throwing
 * SDUiNotInitializedException before init or after reset. init, reset and setDispatcher are
 * synchronized on the object, so they don't interleave with each other. Calling init again without
 * reset in between throws SDUiAlreadyInitializedException.
 */
package me.greenlight.sdui

import kotlinx.coroutines.CoroutineDispatcher
import me.greenlight.platform.foundation.Analytics
import me.greenlight.platform.foundation.Networking
import me.greenlight.sdui.action.ActionHandler
import me.greenlight.sdui.config.SDUiAlreadyInitializedException
import me.greenlight.sdui.config.SDUiConfiguration
import me.greenlight.sdui.config.SDUiNotInitializedException
import me.greenlight.sdui.data.assemble.intercept.ExperienceInterceptor
import me.greenlight.sdui.data.assemble.post.ExperiencePostProcessor
import me.greenlight.sdui.data.model.SDUiAction
import me.greenlight.sdui.data.model.TraitProvider
import me.greenlight.sdui.data.parse.ActionParser
import me.greenlight.sdui.data.parse.ComponentParser
import me.greenlight.sdui.data.source.SDUiDataSource
import me.greenlight.sdui.data.source.remote.integration.SDUiIntegration
import me.greenlight.sdui.log.SDUiLogger
import me.greenlight.sdui.log.logd
import okhttp3.OkHttpClient

object SDUi {

    /**
     * Null before init and after reset; only the config getter should read it.
     */
    private var _config: SDUiConfiguration? = null
    internal val config: SDUiConfiguration
        get() = _config ?: throw SDUiNotInitializedException()

    @Synchronized
    fun setDispatcher(dispatcher: CoroutineDispatcher) {
        // Applies to the current configuration object only; an init after reset builds a new one
        // without passing a dispatcher.
        config.dispatcher = dispatcher
    }

    /**
     * Resolved on every read, so it follows the current configuration and throws before init.
     */
    val okHttpClient: OkHttpClient
        get() = config.okHttpClient

    @Synchronized
    fun init(
        networking: Networking,
        analytics: Analytics,
        logger: SDUiLogger,
        serverUrl: String,
        dataSourceFactory: SDUiDataSource.Factory? = null,
        traitProviders: Map<String, TraitProvider> = mapOf(),
        globalComponentParsers: Map<String, ComponentParser> = mapOf(),
        globalActionParsers: Map<String, ActionParser> = mapOf(),
        integrations: Map<String, SDUiIntegration> = mapOf(),
        actionHandlers: List<ActionHandler<out SDUiAction>> = listOf(),
        experienceInterceptors: List<ExperienceInterceptor> = listOf(),
        experiencePostProcessors: List<ExperiencePostProcessor> = listOf(),
    ) {
        // Checked inside the synchronized call, so two racing init calls can't both install a
        // configuration.
        if (_config != null) throw SDUiAlreadyInitializedException()

        _config = SDUiConfiguration(
            networking = networking,
            analytics = analytics,
            logger = logger,
            serverUrl = serverUrl,
            dataSourceFactory = dataSourceFactory,
            traitProviders = traitProviders,
            globalComponentParsers = globalComponentParsers,
            globalActionParsers = globalActionParsers,
            integrations = integrations,
            actionHandlers = actionHandlers,
            customInterceptors = experienceInterceptors,
            customPostProcessors = experiencePostProcessors,
        )

        logd("SDUi was initialized successfully")
    }

    @Synchronized
    fun reset() {
        // Drops only the reference, letting the next init install a fresh configuration.
        _config = null
    }
}
