/*
 * Dagger module that builds the networking stack as singletons. One OkHttpClient is made by
 * running every OkHttpClientConfigurator in the injected set against a single builder. That client
 * then feeds the Networking instance and three Retrofit.Builder bindings told apart by @Named
 * qualifiers. The two Greenlight builders share the Gson provided here and take their base URLs
 * from GreenlightApiUrlMapper. The partner builder takes its host from GreenlightSDKEnvironment
 * and uses a plain Gson converter instead.
 */
package me.greenlight.partner.di

import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import java.util.Date
import javax.inject.Named
import javax.inject.Singleton
import me.greenlight.partner.GreenlightSDKEnvironment
import me.greenlight.partner.data.api.GreenlightApiUrlMapper
import me.greenlight.partner.data.api.LearnApiUrlBuilder
import me.greenlight.partner.data.networking.config.OkHttpClientConfigurator
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport
import me.greenlight.platform.core.data.networking.LocalDateTypeAdapter
import me.greenlight.platform.core.data.networking.UTCDateTypeAdapter
import me.greenlight.platform.core.data.networking.UriTypeAdapter
import me.greenlight.platform.foundation.Networking
import me.greenlight.platform.networking.Environment
import me.greenlight.platform.networking.NetworkingImpl
import okhttp3.OkHttpClient
import org.threeten.bp.LocalDate
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@ExcludeFromGeneratedCoverageReport
class NetworkModule {
    /**
     * Date, LocalDate and Uri values are (de)serialized by the registered adapters. The single
     * instance is shared by both Greenlight Retrofit builders, so changing an adapter changes
     * parsing for both.
     */
    @Provides
    @Singleton
    fun provideGson(): Gson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, UTCDateTypeAdapter())
        .registerTypeAdapter(LocalDate::class.java, LocalDateTypeAdapter())
        .registerTypeAdapter(Uri::class.java, UriTypeAdapter())
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        .create()

    @Provides
    @Singleton
    fun provideNetworking(
        okHttpClient: OkHttpClient,
        context: Context,
        learnApiUrlBuilder: LearnApiUrlBuilder,
    ): Networking {
        val environment = Environment(
            buildFlavor = "",
            appName = "",
            appVersionName = "",
            appVersionCode = 0,
        )

        // Networking keeps its cache under the app's cache directory and is given the URL from
        // LearnApiUrlBuilder as graphQLServerUrl. It reuses the shared OkHttpClient, so it carries
        // the same configurator setup as the Retrofit clients.
        return NetworkingImpl(
            cacheDir = context.cacheDir,
            environment = environment,
            graphQLServerUrl = learnApiUrlBuilder.buildLearnApiUrl(),
            originOkHttpClient = okHttpClient,
        )
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(
        configurators: Set<@JvmSuppressWildcards OkHttpClientConfigurator>,
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()

        // This code imposes no order, so a configurator should not rely on another having run
        // first. With an empty set the client keeps OkHttp's defaults.
        configurators.forEach { configurator ->
            configurator.configure(builder)
        }

        return builder.build()
    }


    /**
     * A builder is returned rather than a built Retrofit, so each consumer can finish it before
     * calling build(). Retrofit rejects a base URL whose path does not end in "/", so
     * techIoBaseUrl must end with one.
     */
    @Provides
    @Singleton
    @Named(GL_APIS_RETROFIT_CONFIG)
    fun provideRetrofitWithGreenlightConfig(
        okHttpClient: OkHttpClient,
        gson: Gson,
        greenlightApiUrlMapper: GreenlightApiUrlMapper,
    ): Retrofit.Builder {
        return Retrofit.Builder()
            .baseUrl(greenlightApiUrlMapper.techIoBaseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
    }

    @Provides
    @Singleton
    @Named(GL_LEGACY_APIS_RETROFIT_CONFIG)
    fun provideRetrofitWithGreenlightLegacyConfig(
        okHttpClient: OkHttpClient,
        gson: Gson,
        greenlightApiUrlMapper: GreenlightApiUrlMapper,
    ): Retrofit.Builder {
        return Retrofit.Builder()
            .baseUrl(greenlightApiUrlMapper.legacyGlBaseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
    }

    @Provides
    @Singleton
    @Named(PARTNER_APIS_RETROFIT_CONFIG)
    fun provideRetrofitWithSDKConfig(
        okHttpClient: OkHttpClient,
        environment: GreenlightSDKEnvironment,
    ): Retrofit.Builder {
        // GsonConverterFactory.create() uses a new default Gson, so Date, LocalDate and Uri fields
        // here do not go through the custom adapters.
        return Retrofit.Builder().baseUrl(environment.host)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
    }
}
