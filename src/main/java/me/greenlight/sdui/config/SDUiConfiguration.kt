/*
 * Holds the SDUi setup and builds each shared service from the constructor arguments when an
 * instance is created. Standard parsers and handlers are merged with the caller's, custom
 * interceptors are slotted into a fixed interceptor chain, and custom post-processors form their
 * own chain. The networking client is extended with the traits interceptor and used by the
 * Retrofit SDUiApi, whose Gson converter decodes experience responses. Only analytics, logger and
 * integrations stay public; the other derived values are internal to the module.
 */
package me.greenlight.sdui.config

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import me.greenlight.platform.foundation.Analytics
import me.greenlight.platform.foundation.Networking
import me.greenlight.sdui.action.ActionHandler
import me.greenlight.sdui.action.GlobalActionOrchestrator
import me.greenlight.sdui.action.ActionOrchestrator
import me.greenlight.sdui.action.toActionHandlerRegistry
import me.greenlight.sdui.data.assemble.intercept.AssembleExperienceInterceptor
import me.greenlight.sdui.data.assemble.intercept.ComponentErrorHandlingInterceptor
import me.greenlight.sdui.data.assemble.intercept.ComponentFilterInterceptor
import me.greenlight.sdui.data.assemble.intercept.ExperienceInterceptor
import me.greenlight.sdui.data.assemble.intercept.ExperienceInterceptorChain
import me.greenlight.sdui.data.assemble.intercept.HierarchyValidationInterceptor
import me.greenlight.sdui.data.assemble.intercept.MissingComponentHandlerInterceptor
import me.greenlight.sdui.data.assemble.post.ExperiencePostProcessor
import me.greenlight.sdui.data.assemble.post.ExperiencePostProcessorChain
import me.greenlight.sdui.data.model.SDUiAction
import me.greenlight.sdui.data.model.TraitProvider
import me.greenlight.sdui.data.parse.ActionParser
import me.greenlight.sdui.data.parse.ActionParserRegistry
import me.greenlight.sdui.data.parse.ComponentParser
import me.greenlight.sdui.data.parse.ComponentParserRegistry
import me.greenlight.sdui.data.parse.toRegistry
import me.greenlight.sdui.data.source.SDUiDataSource
import me.greenlight.sdui.data.source.remote.RuntimeTypeAdapterFactory
import me.greenlight.sdui.data.source.remote.SDUiApi
import me.greenlight.sdui.data.source.remote.integration.SDUiIntegration
import me.greenlight.sdui.data.source.remote.response.ExperienceResponse
import me.greenlight.sdui.data.source.remote.response.ScreenExperienceResponse
import me.greenlight.sdui.data.source.remote.response.SliceExperienceResponse
import me.greenlight.sdui.log.SDUiLogger
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * By default gson picks the ExperienceResponse subtype from the __typename field: "slice" gives
 * SliceExperienceResponse and "screen" gives ScreenExperienceResponse.
 */
public class SDUiConfiguration(
    networking: Networking,
    val analytics: Analytics,
    val logger: SDUiLogger,
    serverUrl: String,
    dataSourceFactory: SDUiDataSource.Factory? = null,
    traitProviders: Map<String, TraitProvider> = emptyMap(),
    globalComponentParsers: Map<String, ComponentParser> = emptyMap(),
    globalActionParsers: Map<String, ActionParser> = emptyMap(),
    val integrations: Map<String, SDUiIntegration> = emptyMap(),
    actionHandlers: List<ActionHandler<out SDUiAction>> = emptyList(),
    customInterceptors: List<ExperienceInterceptor> = emptyList(),
    customPostProcessors: List<ExperiencePostProcessor> = emptyList(),
    gson: Gson = GsonBuilder()
        .registerTypeAdapterFactory(
            RuntimeTypeAdapterFactory.of(ExperienceResponse::class.java, "__typename")
                .registerSubtype(SliceExperienceResponse::class.java, "slice")
                .registerSubtype(ScreenExperienceResponse::class.java, "screen")
        )
        .create()
) {
    internal val dataSourceFactory = dataSourceFactory ?: NoScopeSDUiDataSourceFactory()
    /**
     * Kotlin's Map.plus lets later keys win, so a global parser registered under a standard key
     * such as "card" replaces cardContainerParser.
     */
    internal val componentParserRegistry: ComponentParserRegistry = StandardComponentParsers
        .plus(globalComponentParsers)
        .toRegistry()
    /**
     * Same merge as the component parsers: a global action parser named "deeplink" replaces the
     * standard one.
     */
    internal val actionParserRegistry: ActionParserRegistry = StandardActionParsers
        .plus(globalActionParsers)
        .toRegistry()
    internal val globalActionOrchestrator: ActionOrchestrator = GlobalActionOrchestrator(
        StandardActionHandlerRegistry
            .plus(actionHandlers.toActionHandlerRegistry())
    )

    /**
     * Order is fixed: MissingComponentHandlerInterceptor runs first, then the custom interceptors
     * in list order, then filtering, error handling, assembly, and hierarchy validation last.
     */
    internal val experienceInterceptor: ExperienceInterceptor = ExperienceInterceptorChain(
        listOf<ExperienceInterceptor>(MissingComponentHandlerInterceptor())
            .plus(customInterceptors)
            .plus(ComponentFilterInterceptor())
            .plus(ComponentErrorHandlingInterceptor())
            .plus(AssembleExperienceInterceptor())
            .plus(HierarchyValidationInterceptor())
    )

    internal val experiencePostProcessor: ExperiencePostProcessor = ExperiencePostProcessorChain(
        customPostProcessors
    )

    /**
     * A mutable var, so code inside the module can swap the dispatcher after construction.
     */
    internal var dispatcher: CoroutineDispatcher = Dispatchers.Default

    /**
     * The api property reads this during construction, so the client is built as soon as the
     * configuration is, not deferred. It copies the settings of the networking client and appends
     * the traits interceptor.
     */
    internal val okHttpClient: OkHttpClient by lazy {
        networking.okHttpClient.newBuilder()
            .addInterceptor(AddTraitsInterceptor(traitProviders))
            .build()
    }

    /**
     * Retrofit's baseUrl rejects a URL whose path does not end in "/", so a bad serverUrl fails
     * while the configuration is being constructed.
     */
    internal val api: SDUiApi = Retrofit.Builder()
        .baseUrl(serverUrl)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(okHttpClient)
        .build()
        .create(SDUiApi::class.java)
}
