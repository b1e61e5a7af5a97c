/*
 * Dagger module that builds each Retrofit API interface as a singleton. The access-token API gets
 * its own Retrofit with Gson and a bare OkHttpClient at the tech base URL. The other APIs build
 * from named Retrofit.Builder bindings, so their base URL, converters and client come from
 * whichever configuration name each provider asks for.
 */
package me.greenlight.partner.di

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import me.greenlight.partner.data.api.FamilyApi
import me.greenlight.partner.data.api.GreenlightApiUrlMapper
import me.greenlight.partner.data.api.LogsApi
import me.greenlight.partner.data.api.PartnerApi
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport
import me.greenlight.platform.authentication.v2.AccessTokenApi
import me.greenlight.platform.core.data.user.UserApi

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create

@ExcludeFromGeneratedCoverageReport
@Module
internal class ApiModule {

    /**
     * This API builds its own client with no interceptors instead of a shared builder;
     * TokenRefresher consumes it, and the authenticator depends on TokenRefresher.
     */
    @Singleton
    @Provides
    fun provideAccessTokenApi(techApiUrlMapper: GreenlightApiUrlMapper): AccessTokenApi = Retrofit.Builder()
        .baseUrl(techApiUrlMapper.techIoBaseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .client(OkHttpClient.Builder().build())
        .build()
        .create()

    /**
     * FamilyApi uses the partner configuration, while the Logs and Partner APIs below share the GL
     * configuration.
     */
    @Singleton
    @Provides
    fun provideFamilyApi(@Named("PARTNER_APIS_RETROFIT_CONFIG") retrofit: Retrofit.Builder): FamilyApi =
        retrofit
            .build()
            .create()

    @Singleton
    @Provides
    fun provideLogsApi(@Named("GL_APIS_RETROFIT_CONFIG") retrofit: Retrofit.Builder): LogsApi =
        retrofit
            .build()
            .create()

    @Singleton
    @Provides
    fun providePartnerApi(@Named("GL_APIS_RETROFIT_CONFIG") retrofit: Retrofit.Builder): PartnerApi =
        retrofit
            .build()
            .create()

    /**
     * UserApi alone takes the legacy configuration.
     */
    @Singleton
    @Provides
    fun provideUserApi(@Named("GL_LEGACY_APIS_RETROFIT_CONFIG") retrofit: Retrofit.Builder): UserApi =
        retrofit
            .build()
            .create()
}
