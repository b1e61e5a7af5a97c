/*
 * Dagger module that wires the New Relic log feature as singletons. It provides the DAO from the
 * shared Room database and a repository that combines that DAO with the API. It also provides a
 * separate Retrofit, derived from the base one, and a use-case bundle whose actions all share the
 * single repository.
 */
package com.obvora.internal.features.newrelic.dagger

import com.google.gson.Gson
import com.obvora.internal.data.room.PulsateAppDatabase
import com.obvora.internal.features.newrelic.data.PulsateNewRelicRepo
import com.obvora.internal.features.newrelic.data.network.PulsateNewRelicAPI
import com.obvora.internal.features.newrelic.data.room.PulsateNewRelicDao
import com.obvora.internal.features.newrelic.domain.use_case.PulsateNewRelicUseCases
import com.obvora.internal.features.newrelic.domain.use_case.actions.PulsateDeleteNewRelicWithType
import com.obvora.internal.features.newrelic.domain.use_case.actions.PulsateDeleteNewRelicWithUid
import com.obvora.internal.features.newrelic.domain.use_case.actions.PulsateGetAllNewRelic
import com.obvora.internal.features.newrelic.domain.use_case.actions.PulsateInsertNewRelic
import com.obvora.internal.features.newrelic.domain.use_case.actions.PulsateUploadAndDeleteNewRelic
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class PulsateNewRelicModule {

    @Provides
    @Singleton
    fun providePulsateNewRelicDao(
        appDatabase: PulsateAppDatabase
    ): PulsateNewRelicDao {

        // The DAO comes from the app-wide database rather than from a database of its own.
        return appDatabase.pulsateNewRelicDao()
    }

    @Singleton
    @Provides
    fun providePulsateNewRelicRepo(
        newRelicAPI: PulsateNewRelicAPI,
        newRelicDao: PulsateNewRelicDao
    ): PulsateNewRelicRepo {

        // The repository is built by hand from the injected API and DAO; it carries no annotations
        // of its own here.
        return PulsateNewRelicRepo(
            newRelicAPI, newRelicDao
        )
    }

    @Singleton
    @Provides
    @Named("pulsateNewRelicRetrofit")
    fun providePulsateNewRelicRetrofit(
        baseClient: OkHttpClient,
        @Named("pulsateBaseRetrofit") retrofit: Retrofit,
        gson: Gson
    ): Retrofit {
        // newBuilder copies the base instance's settings, including any converters already set.
        // Gson is added after them, and Retrofit tries converters in order. The base URL and
        // client are replaced for the log endpoint host.
        val newRelicRetrofit = retrofit.newBuilder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl("https://log-api.newrelic.com/")
            .client(baseClient)
            .build()

        return newRelicRetrofit
    }

    @Singleton
    @Provides
    fun providePulsateNewRelicUseCases(repo: PulsateNewRelicRepo): PulsateNewRelicUseCases {

        // The arguments are positional, so their order must match the constructor of
        // PulsateNewRelicUseCases. Every action receives the same singleton repository.
        return PulsateNewRelicUseCases(
            PulsateUploadAndDeleteNewRelic(repo),
            PulsateInsertNewRelic(repo),
            PulsateGetAllNewRelic(repo),
            PulsateDeleteNewRelicWithType(repo),
            PulsateDeleteNewRelicWithUid(repo)
        )
    }
}
