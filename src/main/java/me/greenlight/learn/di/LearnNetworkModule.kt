/*
 * Exposes the Apollo and OkHttp clients that the injected Networking already holds, instead of
 * building new ones.
 */
package me.greenlight.learn.di

import com.apollographql.apollo3.ApolloClient
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import me.greenlight.platform.foundation.Networking
import okhttp3.OkHttpClient

@Module
class LearnNetworkModule  {

    @Provides
    @Singleton
    fun provideApolloClient(network: Networking): ApolloClient {
        return network.apolloClient
    }

    @Provides
    @Singleton
    @Named(value = "default_ok_http_client")
    fun provideOkHttpClient(network: Networking): OkHttpClient {
        return network.okHttpClient
    }

}
