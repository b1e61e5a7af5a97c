/*
 * The SDK's object graph, built by hand: each dependency is a lazy property, so it is created on
 * first use and reused for the component's life. Lazy properties build their own inputs on demand,
 * so the database, repositories, HTTP stack and managers come into being in whatever order the
 * public accessors are first called. Pulsate.init forces the New Relic manager and the lifecycle
 * observer, which between them create most of the graph. Instances such as okHttpClient,
 * baseRetrofit, roomManager, dataManager and inAppManager are shared by several consumers.
 */
package com.obvora.internal.dagger

import android.app.Application
import com.google.gson.Gson
import com.obvora.internal.PulsateManager
import com.obvora.internal.data.PulsateDataManager
import com.obvora.internal.data.network.PulsateAPI
import com.obvora.internal.data.network.PulsateRequestInterceptor
import com.obvora.internal.data.network.PulsateUrl
import com.obvora.internal.data.room.PulsateAppDatabase
import com.obvora.internal.data.room.PulsateRoomManager
import com.obvora.internal.dagger.module.PulsateDataManagerModule
import com.obvora.internal.features.analytics.PulsateAnalyticsManager
import com.obvora.internal.features.analytics.dagger.PulsateAnalyticsModule
import com.obvora.internal.features.inapp.PulsateInAppManager
import com.obvora.internal.features.newrelic.PulsateNewRelicManager
import com.obvora.internal.features.newrelic.data.network.PulsateNewRelicAPI
import com.obvora.internal.features.newrelic.dagger.PulsateNewRelicModule
import com.obvora.internal.features.settings.use_case.PulsateSettingsUseCases
import com.obvora.internal.features.settings.use_case.actions.PulsateUpdateSettings
import com.obvora.internal.features.user.PulsateUserManager
import com.obvora.internal.features.user.use_case.PulsateUserUseCases
import com.obvora.internal.lifecycle.PulsateLifecycleObserver
import com.obvora.internal.util.PulsateUtils
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The SDK's object graph, written by hand in place of a Dagger component: one instance of each.
 */
class PulsateComponent(private val application: Application) {
    /**
     * The one database behind every DAO and repository below, created on first access.
     */
    private val database by lazy { PulsateAppDatabase.create(application) }
    /**
     * Eager and stateless; its provider methods are called directly, so each call builds a new
     * object and only the lazy fields below keep one instance.
     */
    private val dataManagerModule = PulsateDataManagerModule()
    private val settingsRepo by lazy { dataManagerModule.providePulsateSettingsRepo(dataManagerModule.providePulsateSettingsDao(database)) }
    private val userRepo by lazy { dataManagerModule.providePulsateUserRepo(dataManagerModule.providePulsateUserDao(database)) }
    private val roomManager by lazy { PulsateRoomManager(settingsRepo) }
    private val utils by lazy { PulsateUtils(application, roomManager) }
    private val gson by lazy { Gson() }
    private val okHttpClient by lazy {
        // The interceptor reads roomManager and utils, so every request of both APIs below passes
        // through it.
        OkHttpClient.Builder().addInterceptor(PulsateRequestInterceptor(roomManager, utils)).build()
    }
    private val baseRetrofit by lazy {
        Retrofit.Builder()
            .baseUrl(PulsateUrl.HTTPS_PATH + "/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
    }
    private val dataManager by lazy { PulsateDataManager(baseRetrofit.create(PulsateAPI::class.java), roomManager, userRepo, database) }
    private val newRelicManager by lazy {
        val module = PulsateNewRelicModule()
        // The New Relic Retrofit is derived from the same client, base Retrofit and Gson instead
        // of building its own.
        val api = module.providePulsateNewRelicRetrofit(okHttpClient, baseRetrofit, gson).create(PulsateNewRelicAPI::class.java)
        val repo = module.providePulsateNewRelicRepo(api, module.providePulsateNewRelicDao(database))
        // Shares dataManager with the user manager.
        PulsateNewRelicManager(dataManager, module.providePulsateNewRelicUseCases(repo))
    }
    private val settingsUseCases by lazy { PulsateSettingsUseCases(PulsateUpdateSettings(settingsRepo)) }
    private val inAppManager by lazy { PulsateInAppManager() }
    private val userManager by lazy { PulsateUserManager(application, inAppManager, dataManager, PulsateUserUseCases(userRepo)) }
    private val analyticsManager by lazy {
        val module = PulsateAnalyticsModule()
        PulsateAnalyticsManager(module.providePulsateAnalyticsUseCases(module.providePulsateAnalyticsRepo(module.providePulsateAnalyticsDao(database))))
    }
    private val pulsateManager by lazy { PulsateManager(settingsUseCases) }
    /**
     * Takes the same inAppManager instance the user manager holds, so both see one in-app state.
     */
    private val lifecycleObserver by lazy { PulsateLifecycleObserver(listOf(analyticsManager, userManager, inAppManager)) }

    fun appDatabase(): PulsateAppDatabase = database
    fun gson(): Gson = gson
    fun dataManager(): PulsateDataManager = dataManager
    fun pulsateNewRelicManager(): PulsateNewRelicManager = newRelicManager
    fun settingsUseCases(): PulsateSettingsUseCases = settingsUseCases
    fun pulsateManager(): PulsateManager = pulsateManager
    /**
     * Internal: only code in this module reaches utils and the user manager; the host goes through
     * Pulsate.getUserManager.
     */
    internal fun pulsateUtils(): PulsateUtils = utils
    internal fun userManager(): PulsateUserManager = userManager
    fun lifecycleObserver(): PulsateLifecycleObserver = lifecycleObserver
}
